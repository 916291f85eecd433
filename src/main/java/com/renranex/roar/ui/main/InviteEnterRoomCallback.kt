package com.renranex.roar.ui.main

import com.renranex.roar.entity.EnterRoomInfo
import com.renranex.roar.utils.AudioRoomNavigator
import unnamed.ApiCallback

/** The invite check's answer: a room it names is entered. */
class InviteEnterRoomCallback(private val activity: MainActivity) : ApiCallback<EnterRoomInfo>() {
    override fun onSuccess(result: EnterRoomInfo) {
        if (result.room_id > 0) AudioRoomNavigator.enterAudioRoom(result.room_id.toString(), "", activity, "邀请进房")
    }
}
