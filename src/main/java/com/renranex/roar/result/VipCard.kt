package com.renranex.roar.result

/**
 * UserCenterResult.vip_card. Nothing reads its fields.
 */
class VipCard
