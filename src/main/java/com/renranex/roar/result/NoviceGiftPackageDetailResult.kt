package com.renranex.roar.result

/**
 * 新手礼包详情 (getNoviceGiftPackDetail). When remain_count is 0 the novice package activity ends.
 */
class NoviceGiftPackageDetailResult : BaseResult() {
    /**
     * 剩余礼包数
     */
    var remain_count: Int = 0
}
