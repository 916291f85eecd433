/*
 * Passes each click to VdsAgent first, then has ModifyUserInfoActivity show its birthday dialog.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Picks the birthday.
 */
internal class BirthdayClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.showModifyBirthdayDialog()
    }
}
