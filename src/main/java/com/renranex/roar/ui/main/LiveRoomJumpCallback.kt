/*
 * After the base ApiCallback handling, enters the audio room named by the push message's
 * jump_value, but only when the response succeeds and reports the room live. The navigator
 * receives the pending TrackEvents enter-room source if one is set, otherwise the push label.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.entity.PushMessage
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.TrackEvents

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback

class LiveRoomJumpCallback(val activity: MainActivity, val message: PushMessage): ApiCallback<LiveRoomInfoResult>() {
    override fun onResponse(call: Call<LiveRoomInfoResult>, response: Response<LiveRoomInfoResult>) {
        super.onResponse(call, response)
        if (response.isSuccessful) {
            var result = response.body()
            // A null body or a room that is not live ends here, and no navigation happens.
            if (result != null && result.live) {// 判断房间是否在直播中
                if (!TrackEvents.getEnterRoomSource().isNullOrEmpty()) {
                    AudioRoomNavigator.enterAudioRoom(
                        message.jump_value.toString(),
                        "",
                        activity,
                        TrackEvents.getEnterRoomSource()
                    )
                    // The stored source is cleared after use, so it labels only one entry; later
                    // pushes fall back to the push label.
                    TrackEvents.setEnterRoomSource("")
                } else {
                    AudioRoomNavigator.enterAudioRoom(
                        message.jump_value.toString(),
                        "",
                        activity,
                        "推送"
                    )
                }
            }
        }
    }
}
