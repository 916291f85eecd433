package com.renranex.roar.result

/**
 * 关注状态 (getFollowedStatus). No caller reads more than the code.
 */
class FollowStatusResult : BaseResult()
