package com.renranex.roar.result

/**
 * 打招呼和抢召唤的冷却 (meetingSayHi). SummonViewModule also builds one from a LoveMatchResult.
 *
 * @param waitTime seconds left before the next try
 * @param isRob true when the wait belongs to the rob (抢) flow rather than a plain say-hi
 */
data class CDDataResult(val waitTime: Int = 0,
                        val isRob: Boolean = false) : BaseResult()
