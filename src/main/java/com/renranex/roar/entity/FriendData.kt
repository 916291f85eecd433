package com.renranex.roar.entity

/**
 * A friend or fan; chating_room_id is the room they are in, 0 when none; followed is whether this
 * user follows them.
 */
class FriendData {
    var id: Int = 0
    var nickname: String? = null
    var chating_room_id: Int = 0
    var avatar: String? = null
    var followed: Boolean = false
}
