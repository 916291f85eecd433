/*
 * Holds the gifts one of the gift endpoints returns, each with its id, icon, name and price in 分贝.
 */
package com.renranex.roar.result

import java.io.Serializable

import kotlin.collections.emptyList

/**
 * 礼物列表 (getAllGiftList, getBagGiftList, getPriChatGiftList, getGiftList).
 */
class GiftListResult : BaseResult() {
    /**
     * Starts as an empty list rather than null.
     */
    var giftList: List<Gift> = emptyList()

    /**
     * Serializable on its own, so a single gift can be stored or passed apart from the result.
     */
    class Gift : Serializable {
        var id: Int = 0

        /**
         * 礼物图标
         */
        var picUrl: String? = null

        /**
         * 礼物名称
         */
        var name: String? = null

        /**
         * 价格（分贝）
         */
        var price: Long = 0
    }
}
