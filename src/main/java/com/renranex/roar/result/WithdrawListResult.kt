package com.renranex.roar.result

/**
 * 提现记录 (getWithDrawList). Nothing reads its fields.
 */
class WithdrawListResult : BaseResult()
