package com.renranex.roar.result

/**
 * 每日任务进度 (getUserTaskDailyProgress).
 */
class UserTaskFinishProgressResult : BaseResult() {
    /**
     * "UN_RECEIVE" when the tasks are done and the chest is not yet claimed
     */
    var progress: String? = null
}
