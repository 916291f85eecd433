package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.VipCardResult
import unnamed.ApiCallback

/**
 * The user's VIP cards (getVipCard); the answer carries only its code, so nothing is kept.
 */
internal class MyVipCardsCallback : ApiCallback<VipCardResult>()
