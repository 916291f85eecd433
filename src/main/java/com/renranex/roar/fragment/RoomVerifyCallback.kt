/*
 * Enters the audio room named by the SignInfoVerifyCallback's result id when the room check
 * reports it live; a room not live, or a failed check, is ignored.
 */
package com.renranex.roar.fragment

import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.utils.AudioRoomNavigator

/**
 * 房间检验回调
 */
class RoomVerifyCallback(private val owner: SignInfoVerifyCallback) : AudioRoomNavigator.AudioRoomVerifyCallback {
    override fun onVerifySuccess(code: Int, result: LiveRoomInfoResult) {
        if (result.isLive)
            AudioRoomNavigator.enterAudioRoom(owner.result.id.toString(), "", owner.owner.fragment.context, "推广渠道")
    }

    override fun onVerifyFaild(code: Int) {
    }
}
