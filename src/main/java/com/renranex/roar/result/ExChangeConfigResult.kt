package com.renranex.roar.result

/**
 * 兑换配置 (getExchangeConfig): the yuan one 真爱 is worth, and the offers of 真爱 for 分贝.
 */
class ExChangeConfigResult : BaseResult() {
    var rate: Double = 0.0

    var list: List<Item>? = null

    /**
     * One offer: id for ApiRepository.exchange, the 真爱 it costs and the 分贝 it gives.
     */
    class Item {
        var id: Long = 0
        var income: Long = 0
        var balance: Long = 0
    }
}
