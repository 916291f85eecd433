package com.renranex.roar.entity

import java.io.Serializable

/**
 * A user's standing in a room: role, room level, VIP card and restrictions. Held by the room user
 * lists, the user card and UserCenterResult, and handed to UserSession.updateUserPrivage.
 */
class RoomInfo : Serializable {
    /**
     * OWNER, ADMIN or NONE.
     */
    var identity: String? = null

    var level: Level? = null

    /**
     * Room VIP card id; 0 for none.
     */
    var vip_card_id: Int = 0

    /**
     * Muted (禁言) in this room.
     */
    @get:JvmName("isShutup")
    var shutup: Boolean = false

    /**
     * On a mic seat (连麦中) now.
     */
    @get:JvmName("isChating")
    var chating: Boolean = false

    /**
     * Remaining seconds of the ban from the mic seats. LiveRoomMicSeatListViewModel sets -2 when
     * the ban is lifted.
     */
    var kick_time: Int = 0
}
