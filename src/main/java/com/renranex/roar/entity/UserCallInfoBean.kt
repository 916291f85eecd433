package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

import java.io.Serializable

/**
 * The current user's summon (一键召唤) state and price, also the reply of starting, cancelling or
 * resetting a summon. Handed to SummonEditActivity, so it stays Serializable. Prices are in fen.
 */
class UserCallInfoBean : BaseResult(), Serializable {
    /**
     * A summon is running.
     */
    var calling: Boolean = false

    /**
     * How many have answered the running summon.
     */
    var responses_people: Int? = null

    /**
     * The running summon got no answer in time.
     */
    var responses_timeout: Boolean? = null

    /**
     * Seconds left before the running summon times out.
     */
    var timeout_countdown_second: Int? = null

    var price: Int? = null

    /**
     * New-user price; a promo shows when it differs from price.
     */
    var discount_price: Int? = null

    /**
     * How many wait to be summoned.
     */
    var wait_people_count: Int? = null
    var call_id: String? = null
}
