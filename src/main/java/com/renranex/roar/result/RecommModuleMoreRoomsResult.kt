package com.renranex.roar.result

/**
 * 推荐模块的更多房间 (getNewRoomRecommModuleRooms, getRecommModuleMoreRoomData): the rooms of the
 * "查看更多" list.
 */
class RecommModuleMoreRoomsResult : BaseResult() {
    var items: MutableList<com.renranex.roar.entity.RoomData> = mutableListOf()
}
