/*
 * Reports the click to VdsAgent, then opens the nickname dialog of ModifyUserInfoActivity through
 * showNickDlg.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Edits the nickname.
 */
internal class NameClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.showNickDlg()
    }
}
