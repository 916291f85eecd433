package com.renranex.roar.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.fragment.RecommandFragment

/**
 * The row of three entry buttons (call, love match, love wall) on the recommend page.
 */
class HomePageThreeJinGang : MultiItemEntity {
    var loveWallData: LoveWallData? = null

    override fun getItemType(): Int = RecommandFragment.THREE_JINGANG
}
