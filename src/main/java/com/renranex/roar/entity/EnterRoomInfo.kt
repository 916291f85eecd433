package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.getInviteEnterRoomInfo: the room the user is invited to, 0 for none.
 */
class EnterRoomInfo : BaseResult() {
    var room_id: Int = 0
}
