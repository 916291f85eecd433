package com.renranex.roar.result

/**
 * 账户余额 (getFinance): 分贝, 次元宝石 and 真爱 (income) of the user.
 */
class FinanceInfoResult : BaseResult() {
    /**
     * 分贝余额
     */
    var balance: Long = 0

    /**
     * 次元宝石
     */
    var gem: Long? = null

    /**
     * 真爱收益
     */
    var income: Long = 0

    /**
     * 今日礼物收益
     */
    var today_income: Long? = null

    /**
     * 今日陪伴收益
     */
    var today_escort_income: Long? = null
}
