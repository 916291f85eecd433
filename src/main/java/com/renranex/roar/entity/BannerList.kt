package com.renranex.roar.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.fragment.RecommandFragment

/**
 * The banner row of the recommend page, holding the banners that passed the time filters.
 */
class BannerList : MultiItemEntity {
    var bannerDataList: List<BannerData>? = null

    override fun getItemType(): Int = RecommandFragment.BANNER_TYPE
}
