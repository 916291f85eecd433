package com.renranex.roar.result

/**
 * The current user's vip cards that can still be given in this room (getRoomRuotaVipCards).
 */
class RuotaVipCardsResult : BaseResult() {
    var items: MutableList<RuotaVip>? = null

    class RuotaVip {
        var vip_card_id: Int = 0

        /**
         * 剩余可赠送张数. Cards with 0 are dropped.
         */
        var remaining_total: Int = 0

        /**
         * Not sent by the server: filled from the cached VipCardsResult by vip_card_id.
         */
        var cardName: String? = null
    }
}
