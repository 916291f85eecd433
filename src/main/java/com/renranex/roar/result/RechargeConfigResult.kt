package com.renranex.roar.result

/**
 * 充值配置 (getRechargeConfig). Only charge is published.
 */
class RechargeConfigResult : BaseResult() {
    var charge: Charge? = null

    class Charge {
        /**
         * 支付宝门槛: amounts at or above it pay with the other flag set. 0 means no threshold.
         */
        var zfb: Double? = null

        /**
         * 充值金额档位, in the order shown.
         */
        var list: List<Data>? = null
    }
}
