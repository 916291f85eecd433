package com.renranex.roar.result

import java.io.Serializable

/**
 * 钻石商城 (UserCenterResult.gem_shop). Nothing reads its fields yet.
 */
class GemShop : Serializable
