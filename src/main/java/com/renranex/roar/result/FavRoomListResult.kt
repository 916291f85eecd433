package com.renranex.roar.result

import com.renranex.roar.entity.RoomData

import kotlin.collections.mutableListOf

/**
 * 关注的房间 (geFavRoomData). Callers sort the list in place.
 */
class FavRoomListResult : BaseResult() {
    /**
     * 0 means success. This result carries it besides code, and its callers read this one.
     */
    var errcode: Int = 0

    var dataList: MutableList<RoomData> = mutableListOf()
}
