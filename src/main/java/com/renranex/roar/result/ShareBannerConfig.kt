package com.renranex.roar.result

import java.io.Serializable

/**
 * FlintPublicResult.shareBanner ("share_banner"): the banner in the share dialog, shown only when
 * pic is set.
 */
class ShareBannerConfig : Serializable {
    /**
     * 图片url
     */
    var pic: String? = null
}
