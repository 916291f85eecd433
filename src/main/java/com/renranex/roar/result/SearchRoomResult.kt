package com.renranex.roar.result

import com.renranex.roar.entity.RoomData

import kotlin.collections.emptyList

/**
 * 搜索房间 (searchRoom). Callers read the rooms through getRoomList().
 */
class SearchRoomResult : BaseResult() {
    private var items: List<RoomData>? = null

    /**
     * Never null: a missing list gives an empty one.
     */
    fun getRoomList(): List<RoomData> = items ?: emptyList()
}
