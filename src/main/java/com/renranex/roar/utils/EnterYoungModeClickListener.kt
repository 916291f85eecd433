package com.renranex.roar.utils

import android.app.Activity
import android.view.View
import unnamed.BaseDialog
import unnamed.PreferenceHelper

/**
 * Turns the user's own young-mode switch on; the use time counts from now (addUseSpan).
 */
internal class EnterYoungModeClickListener(private val dialog: BaseDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        val userId = UserSession.getUserId()
        PreferenceHelper.edit().putBoolean("show_yong_mode_open$userId", true)
            .putLong("show_yong_mode_start_app$userId", System.currentTimeMillis()).commit()
        ToastUtils.showToast("已进入青少年模式")
        dialog.dismiss()
    }
}
