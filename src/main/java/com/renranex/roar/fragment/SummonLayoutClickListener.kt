package com.renranex.roar.fragment

import android.view.View

/**
 * The summon button: asks for the call state again, and SummonNavigationObserver opens the
 * screen that fits it (start a summon, wait for replies, or read them).
 */
internal class SummonLayoutClickListener(private val fragment: SummonFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.getNewUserCallInfo()
    }
}
