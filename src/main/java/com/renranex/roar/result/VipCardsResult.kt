package com.renranex.roar.result

import kotlin.collections.firstOrNull

/**
 * All vip card kinds (getVipCardsList), cached in CacheStore to name cards by id.
 */
class VipCardsResult : BaseResult() {
    var items: List<VipInfo>? = null

    /**
     * The card with this id. An unknown id gives an empty VipInfo, whose name is null.
     */
    fun getVipInfoFromId(id: Int): VipInfo = items?.firstOrNull { it.id == id } ?: VipInfo()

    class VipInfo {
        var id: Int = 0
        var name: String? = null
    }
}
