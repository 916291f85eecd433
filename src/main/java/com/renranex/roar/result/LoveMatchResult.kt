package com.renranex.roar.result

/**
 * 召唤匹配 (getLoveMatchUser, getLoveMatchUsers).
 */
class LoveMatchResult : BaseResult() {
    /**
     * Seconds left before the next match may be asked for.
     */
    var waitTime: Int = 0
}
