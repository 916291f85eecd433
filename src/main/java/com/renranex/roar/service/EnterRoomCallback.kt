/*
 * Handles the enter-room reply: when the body's code is 0, it saves the returned token in
 * RoomManager and then announces that entry succeeded.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.UserEnterResponse
import com.renranex.roar.utils.RoomManager
import retrofit2.Call
import retrofit2.Response
import unnamed.BaseCallback

class EnterRoomCallback : BaseCallback<UserEnterResponse>() {

    override fun onResponse(call: Call<UserEnterResponse>, response: Response<UserEnterResponse>) {
        super.onResponse(call, response)
        // A missing body or any non-zero code ends here with no event, and failures are left to
        // the base callback alone.
        if (response.body()?.getCode() == 0) {

            RoomManager.setToken(response.body()?.getAgora_token() ?: "")
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ENTER_ROOM_SUCCESS)
        }
    }

}
