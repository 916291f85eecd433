package com.renranex.roar.result

import com.renranex.roar.entity.RoomData

import kotlin.collections.mutableListOf

/**
 * 为你推荐的房间 (getRecommDataRoomForYou, getCategoryRoomList, getLianMaiJiaoYouRoomList).
 */
class RecommRoomForYouListResult : BaseResult() {
    var items: MutableList<RoomData> = mutableListOf()

    /**
     * Where the next page starts (category pages); none when there is no next page.
     */
    var cursor: String? = null
}
