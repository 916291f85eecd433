package com.renranex.roar.utils

import android.content.DialogInterface
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import unnamed.PreferenceHelper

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
