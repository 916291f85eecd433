/*
 * Shows a ConfirmDialog for an incoming 1v1 voice call on whichever activity ActivityManager2
 * reports as current. Answering stores the call in AudioRoomHolder's escort voice data, then
 * starts EscortVoiceDetailActivity as the called side. Refusing sends escortVoiceRefuse with the
 * call id and session token through an ApiCallback that overrides nothing.
 * DialogFlagUtil.escortCallAnswerDlgShowFlag is true from just before show until dismiss.
 */
package com.renranex.roar.ui.dialog

import android.content.Intent
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.escortvoice.EscortVoiceDetailActivity
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.AudioRoomHolder
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import unnamed.SocialApiRepository
import unnamed.UserApi
import com.renranex.roar.utils.DialogFlagUtil
import unnamed.ActivityManager2

/** The notice of a 1v1 voice call waiting for an answer, over the current screen, naming the caller: answering opens the call screen. */
object EscortCallDialogHelper {
    @JvmStatic
    fun showEscortCallAnswerNotifyDlg(call: Message.EscortCall?) {
        // With no current activity there is no window to attach to, so the call notice is dropped
        // without a trace.
        val activity = ActivityManager2.instance().currentActivity ?: return
        if (activity.isFinishing) return
        // A null call, or a call without data, also shows nothing.
        val data = call?.getmData() ?: return
        val dialog = ConfirmDialog(activity)
        dialog.setContentText("${data.user?.nickname ?: ""} 邀请你语音通话")
        dialog.setPositiveButtonText("接听")
        dialog.setNegativeButtonText("拒绝")
        dialog.setPositiveButtonClickListener {
            // The call goes to the screen through the shared holder, not the intent, so it is
            // stored before the activity starts.
            AudioRoomHolder.getEscortVoiceData().setEscortCall(data)
            val intent = Intent(activity, EscortVoiceDetailActivity::class.java)
            intent.putExtra(EscortVoiceDetailActivity.getUI_CALL_DIRECTION(), EscortVoiceDetailActivity.getUI_CALLED())
            activity.startActivity(intent)
        }
        dialog.setNegativeButtonClickListener {
            val callId = data.call_id
            // Without a call id nothing is sent to the server.
            if (callId != null) {
                SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
                    .escortVoiceRefuse(callId, UserSession.accessToken).enqueue(object : ApiCallback<BaseResult>() {})
            }
        }
        // The flag is raised before show and lowered only in the dismiss listener.
        DialogFlagUtil.escortCallAnswerDlgShowFlag = true
        dialog.setOnDismissListener { DialogFlagUtil.escortCallAnswerDlgShowFlag = false }
        dialog.show()
    }
}
