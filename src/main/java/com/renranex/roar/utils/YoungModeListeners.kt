package com.renranex.roar.utils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.activity.VerifyIDWithNoActivity
import unnamed.BaseDialog
import unnamed.PreferenceHelper

/**
 * The young-mode dialogs of YoungModeManager keep the back key: they close by their own buttons.
 */
internal class YoungModeKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}

internal class NoticeDialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}

internal object WarnDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        YoungModeManager.warnDialog = null
    }
}

/**
 * The daily notice is closed: today's prompt is spent (checkYoungMode shows it once a day), and
 * the start goes on.
 */
internal object NoticeDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        YoungModeManager.noticeDialog = null
        PreferenceHelper.edit().putLong("show_yong_mode_dialog${UserSession.getUserId()}", System.currentTimeMillis()).commit()
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
    }
}

internal class WarnKnowClickListener(private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

internal class NoticeKnowClickListener(private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}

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

/**
 * Adults verified by real name leave the platform's young mode: on to the verification.
 */
internal class RealNameVerifyClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, VerifyIDWithNoActivity::class.java))
    }
}
