/*
 * Handles the reply to a join-mic request. On body code 0 it joins the audio channel as anchor for
 * the current room and user, sets the service's ownMute to true and broadcasts join-mic success.
 * Any other code shows the server message as a toast and logs it.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.BaseResult
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback
import unnamed.AudioChannelManager

class JoinMicResponseCallback(private val service: RoarForeGroundService):ApiCallback<BaseResult>() {
    override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
        super.onResponse(call, response)
        val result = response.body()
        // A null body, which Retrofit gives for non-2xx replies, does nothing at all.
        result?.run {
            if (code == 0){//成功
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).anchorJoinRoom(
                    RoomManager.currRoomID.toString(),
                    UserSession.getUserId()
                )
                // After joining, the user starts muted.
                service.ownMute = true
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_JOIN_MIC_SUCCESS)
            } else {
                ToastUtils.showToast(serverMsg)
                LogUtils.i("http",serverMsg)
            }
        }
    }
}
