package com.renranex.roar.entity

/**
 * A friend or fan; chating_room_id is the room they are in, 0 when none.
 */
class FriendData {
    var id: Int = 0
    var nickname: String? = null
    var chating_room_id: Int = 0
}
