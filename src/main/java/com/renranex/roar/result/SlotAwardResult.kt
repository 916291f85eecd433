package com.renranex.roar.result

/**
 * 老虎机奖励 (getSlotAwards). Nothing reads its fields.
 */
class SlotAwardResult : BaseResult()
