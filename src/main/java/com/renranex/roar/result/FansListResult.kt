package com.renranex.roar.result

/**
 * 粉丝和关注用户列表 (getFansList, getFollowUserList). No caller reads more than the code.
 */
class FansListResult : BaseResult()
