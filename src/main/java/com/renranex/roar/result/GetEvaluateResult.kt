package com.renranex.roar.result

/**
 * 早安电话和通话评价 (getMorningCall, getEvaluate).
 */
class GetEvaluateResult : BaseResult() {
    /**
     * The call waiting for the user. Empty or null when there is none.
     */
    var callId: String? = null
}
