package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.SimpleUserResult

/**
 * The users on a room's mic seats (LiveRoomApi.getRoomOnMicUsers), also the PK friend list
 * (SocialApiRepository.getPkFriends) that PkSelectUserAdapter shows.
 */
class RoomOnMicUserResult : BaseResult() {
    var items: MutableList<SimpleUserResult>? = null
}
