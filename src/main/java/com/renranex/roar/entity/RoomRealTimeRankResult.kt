package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of LiveRoomApi.getRealTimeRank: the room's live contribution rank.
 */
class RoomRealTimeRankResult : BaseResult() {
    var list: MutableList<RankUserInfo>? = null
}
