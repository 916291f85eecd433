package com.renranex.roar.result

/**
 * CP任务详情 (getCPTaskDetail). No caller reads more than the code.
 */
class CPTaskDetailResult : BaseResult()
