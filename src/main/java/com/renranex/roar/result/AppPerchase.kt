package com.renranex.roar.result

import java.io.Serializable

/**
 * App内购配置 (FlintPublicResult.appPurchase, key app_purchase). Nothing reads its fields yet.
 */
class AppPerchase : Serializable
