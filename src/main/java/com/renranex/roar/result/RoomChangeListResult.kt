package com.renranex.roar.result

/**
 * Rooms the live room can slide to (getRoomSlideList).
 */
class RoomChangeListResult : BaseResult() {
    var items: MutableList<Item>? = null
}
