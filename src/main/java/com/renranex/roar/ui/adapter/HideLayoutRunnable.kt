package com.renranex.roar.ui.adapter

import android.view.View

/**
 * Hides the love match card's default avatars once the carousel has started.
 */
internal class HideLayoutRunnable(private val view: View?) : Runnable {
    override fun run() {
        view?.visibility = View.GONE
    }
}
