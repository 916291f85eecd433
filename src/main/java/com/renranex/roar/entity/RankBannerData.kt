package com.renranex.roar.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.fragment.RecommandFragment

/**
 * The leaderboard entry row of the recommend page: the avatars of the top three.
 */
class RankBannerData : MultiItemEntity {
    /**
     * Avatar URLs of places 1, 2 and 3.
     */
    var url1: String? = null
    var url2: String? = null
    var url3: String? = null

    override fun getItemType(): Int = RecommandFragment.RANK_TYPE
}
