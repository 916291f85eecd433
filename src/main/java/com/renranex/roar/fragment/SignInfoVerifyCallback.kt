/*
 * Handles the sign-in reply during a channel room entry: onSuccess stores the result in
 * RoomManager.signRet, and onResponse, after the base handling, starts verifying the channel's
 * room, whose outcome goes to RoomVerifyCallback.
 */
package com.renranex.roar.fragment

import com.renranex.roar.result.EnterRoomByChannelResult
import com.renranex.roar.result.SignInfoResultV2
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.RoomManager

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback

/**
 * 渠道检验获取签名回调
 */
class SignInfoVerifyCallback(val result: EnterRoomByChannelResult, val owner: RoomEntryHolder) : ApiCallback<SignInfoResultV2>() {
    override fun onResponse(call: Call<SignInfoResultV2>, response: Response<SignInfoResultV2>) {
        super.onResponse(call, response)
        // Verification starts on every response, since nothing here checks the response before
        // this call.
        AudioRoomNavigator.verifyAudioRoom(result.id.toString(), "", RoomVerifyCallback(this))
    }

    /**
     * The day's sign-in: the room shows it (DailyLoginDlg) two seconds after it is entered.
     */
    override fun onSuccess(result: SignInfoResultV2) {
        RoomManager.signRet = result
    }
}
