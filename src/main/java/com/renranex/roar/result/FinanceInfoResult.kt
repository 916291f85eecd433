package com.renranex.roar.result

/**
 * 账户余额 (getFinance). No caller reads more than the code.
 */
class FinanceInfoResult : BaseResult()
