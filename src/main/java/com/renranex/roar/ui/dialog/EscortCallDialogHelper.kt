package com.renranex.roar.ui.dialog

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.DialogFlagUtil
import unnamed.ActivityManager2

/** The notice of a 1v1 voice call waiting for an answer, over the current screen. */
object EscortCallDialogHelper {
    @JvmStatic
    fun showEscortCallAnswerNotifyDlg(call: Message.EscortCall?) {
        val activity = ActivityManager2.instance().currentActivity ?: return
        if (activity.isFinishing) return
        val dialog = ConfirmDialog(activity)
        dialog.setContentText("有人邀请你语音通话")
        dialog.setPositiveButtonText("接听")
        dialog.setNegativeButtonText("拒绝")
        dialog.setPositiveButtonClickListener {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ESCORT_VOICE_SUCCESS, call?.getmData())
        }
        DialogFlagUtil.escortCallAnswerDlgShowFlag = true
        dialog.setOnDismissListener { DialogFlagUtil.escortCallAnswerDlgShowFlag = false }
        dialog.show()
    }
}
