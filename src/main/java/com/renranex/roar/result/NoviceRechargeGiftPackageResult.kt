package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

/**
 * 新用户充值礼包 (getNoviceGiftPack). The entry shows only while remain_count and remain_time are
 * both positive.
 */
class NoviceRechargeGiftPackageResult : BaseResult() {
    /**
     * 剩余可买次数
     */
    var remain_count: Int = 0

    /**
     * 剩余时间
     */
    var remain_time: Long = 0

    /**
     * The packs on offer. Callers get a pack only from a view tag, so this list is where it comes
     * from.
     */
    var items: List<NoviceGoodsPack>? = null

    /**
     * 礼包商品
     */
    class NoviceGoodsPack {
        var id: Int = 0

        /**
         * 价格 (元)
         */
        var payment_amount: Double = 0.0

        /**
         * true when the pack can no longer be bought.
         */
        @SerializedName("status")
        var isStatus: Boolean = false
    }
}
