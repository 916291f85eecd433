package com.renranex.roar.service

import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.utils.RoomInfoLoader
import com.renranex.roar.utils.RoomManager

/**
 * Stores the freshly loaded room info as the current room result.
 */
class CurrentRoomInfoCallback : RoomInfoLoader.RoomInfoLoadCallback {
    /**
     * Replaces RoomManager's result, whose title later labels the foreground notification.
     */
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        RoomManager.setMResult(result)
    }
}
