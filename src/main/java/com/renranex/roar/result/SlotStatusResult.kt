package com.renranex.roar.result

/**
 * 老虎机/抽奖入口状态 (getSlotStatus, getSlotHeartbeat). The room also builds one by hand from the
 * morning-call lookup.
 */
class SlotStatusResult : BaseResult() {
    /**
     * true when the entry is available
     */
    var status: Boolean = false

    /**
     * 倒计时 (秒)
     */
    var time: Int = 0
}
