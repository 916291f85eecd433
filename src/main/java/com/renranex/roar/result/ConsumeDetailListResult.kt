package com.renranex.roar.result

/**
 * 分贝、钻石和收益明细 (getFenbeiDetail, getDimensionalGemDetail, getIncomeDetail).
 * No caller reads more than the code.
 */
class ConsumeDetailListResult : BaseResult()
