/*
 * Wraps one list of rooms that starts empty and that callers may change in place.
 */
package com.renranex.roar.result

import com.renranex.roar.entity.RoomData

import kotlin.collections.mutableListOf

/**
 * 我的房间和热门房间 (getRoomList, geHotRoomData).
 */
class HotRoomListResult : BaseResult() {
    var dataList: MutableList<RoomData> = mutableListOf()
}
