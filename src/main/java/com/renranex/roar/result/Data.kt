package com.renranex.roar.result

import java.io.Serializable

/**
 * 充值金额档位
 */
class Data : Serializable {
    /**
     * 金额，单位元。One yuan buys 100 分贝.
     */
    var amount: Double = 0.0

    /**
     * 充值奖励的名称. Empty or null when the amount carries no award.
     */
    var name: String? = null
}
