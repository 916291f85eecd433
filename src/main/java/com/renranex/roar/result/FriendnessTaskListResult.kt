package com.renranex.roar.result

/**
 * 亲密度任务列表 (getFriendnessTaskList). No caller reads more than the code.
 */
class FriendnessTaskListResult : BaseResult()
