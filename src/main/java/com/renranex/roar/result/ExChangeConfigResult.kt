package com.renranex.roar.result

/**
 * 兑换配置 (getExchangeConfig). No caller reads more than the code.
 */
class ExChangeConfigResult : BaseResult()
