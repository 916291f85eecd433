/*
 * Each successfully loaded room info result overwrites RoomManager.mResult, and no notification is
 * sent.
 */
package com.renranex.roar.service

import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.utils.RoomInfoLoader
import com.renranex.roar.utils.RoomManager

class RoomInfoSetListener:RoomInfoLoader.RoomInfoLoadCallback{
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        RoomManager.mResult = result//缓存房间信息
    }
}
