package com.renranex.roar.utils

import android.app.Activity
import android.view.View
import unnamed.BaseDialog
import unnamed.PreferenceHelper

/**
 * Turns the user's own young-mode switch off; a platform flag on the user stays.
 */
internal class CloseYoungModeClickListener(private val dialog: BaseDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        PreferenceHelper.edit().putBoolean("show_yong_mode_open${UserSession.getUserId()}", false).commit()
        ToastUtils.showToast("已关闭青少年模式")
        dialog.dismiss()
    }
}
