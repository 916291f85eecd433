package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Done: every change was saved when it was made, so the editor closes.
 */
internal class EnterClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.finish()
    }
}
