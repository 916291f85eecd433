package com.renranex.roar.ui.activity

import android.app.Activity
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Closes the screen (the back button of AboutActivity).
 */
internal class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.finish()
    }
}
