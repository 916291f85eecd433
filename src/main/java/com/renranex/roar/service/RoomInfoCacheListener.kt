/*
 * Stores each successfully loaded live-room info result in RoomManager.mResult, replacing the
 * earlier cache, and notifies nobody.
 */
package com.renranex.roar.service

import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.utils.RoomInfoLoader
import com.renranex.roar.utils.RoomManager

class RoomInfoCacheListener:RoomInfoLoader.RoomInfoLoadCallback {
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        RoomManager.mResult = result//缓存房间信息
    }
}
