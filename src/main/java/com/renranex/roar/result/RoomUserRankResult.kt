/*
 * Gson fills list from the JSON key "list", and it stays empty when that key is absent.
 */
package com.renranex.roar.result

import com.renranex.roar.entity.RankUserInfo

import kotlin.collections.mutableListOf

/**
 * 房间贡献/魅力榜 (getRoomUserRank, getCharmRank).
 */
class RoomUserRankResult : BaseResult() {
    var list: MutableList<RankUserInfo> = mutableListOf()
}
