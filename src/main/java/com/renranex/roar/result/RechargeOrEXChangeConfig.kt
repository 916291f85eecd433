package com.renranex.roar.result

import java.io.Serializable

/**
 * FlintPublicResult.exchangeConfig ("exchange"), 充值或兑换配置. Nothing reads its fields.
 */
class RechargeOrEXChangeConfig : Serializable
