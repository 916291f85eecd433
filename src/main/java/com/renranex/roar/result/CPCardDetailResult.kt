package com.renranex.roar.result

/**
 * CP任务打卡详情 (getCPCardDetail). No caller reads more than the code.
 */
class CPCardDetailResult : BaseResult()
