/*
 * Holds the user's vip card rooms; a missing key keeps the empty list.
 */
package com.renranex.roar.result

import com.renranex.roar.entity.RoomData

import kotlin.collections.mutableListOf

/**
 * 我的贵宾卡房间 (geVipCardRoomData).
 */
class VipCardRoomListResult : BaseResult() {
    var dataList: MutableList<RoomData> = mutableListOf()
}
