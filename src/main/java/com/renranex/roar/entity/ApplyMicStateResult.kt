package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of the apply-mic-state request; ApplyMicDialog keeps it in its static applyMicState:
 * whether the user has applied for a seat already, and how many users wait for one.
 */
class ApplyMicStateResult : BaseResult() {
    var applied: Boolean = false

    var waitUserCnt: Int = 0
}
