package com.renranex.roar.result

/**
 * 提现记录 (getWithDrawList): one page, newest first.
 */
class WithdrawListResult : BaseResult() {
    var list: List<Item>? = null

    /**
     * One withdrawal: the 真爱 withdrawn, its state as the server words it, and when.
     */
    class Item {
        var amount: Long = 0
        var status: String? = null
        var create_time: String? = null
    }
}
