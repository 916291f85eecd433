package com.renranex.roar.result

/**
 * 我关注的、在线好友和我的粉丝 (getMyFollowed, getOnlineFriends, getMyFans). No caller reads more than the code.
 */
class MyFollowedListResult : BaseResult()
