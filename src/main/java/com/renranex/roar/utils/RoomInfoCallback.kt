package com.renranex.roar.utils

import com.renranex.roar.result.LiveRoomInfoResult

/** 游戏结束 / 加时: the room info is loaded again and the fight's views follow it. */
internal class RoomInfoCallback : RoomInfoLoader.RoomInfoLoadCallback {
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        RoomManager.setLiveRoomInfo(result)
        AudioPlayerHolder.updateViews(false)
    }
}
