package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.loadToolBanner: the banners of the decoration shop.
 */
class ToolBannerList : BaseResult() {
    var items: List<BannerData>? = null
}
