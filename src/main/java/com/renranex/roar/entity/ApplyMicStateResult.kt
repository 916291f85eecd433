package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of the apply-mic-state request; ApplyMicDialog keeps it in its static applyMicState.
 */
class ApplyMicStateResult : BaseResult()
