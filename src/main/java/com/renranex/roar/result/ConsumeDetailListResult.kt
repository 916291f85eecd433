package com.renranex.roar.result

/**
 * 分贝、钻石和收益明细 (getFenbeiDetail, getDimensionalGemDetail, getIncomeDetail): one page of a
 * ledger, newest first.
 */
class ConsumeDetailListResult : BaseResult() {
    var list: List<Item>? = null

    /**
     * One ledger row: what it was, the change (negative for a spend) and when.
     */
    class Item {
        var title: String? = null
        var amount: Long = 0
        var create_time: String? = null
    }
}
