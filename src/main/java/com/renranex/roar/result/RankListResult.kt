package com.renranex.roar.result

import com.renranex.roar.entity.RankData

/**
 * 排行榜 (getRoomRealTimeRank, getRank): the entries, best first.
 */
class RankListResult : BaseResult() {
    var items: MutableList<RankData> = mutableListOf()
}
