package com.renranex.roar.result

/**
 * 遇见列表 (getUserMeetingListResult). SummonViewModule does not keep it.
 */
class UserMeetingListResult : BaseResult()
