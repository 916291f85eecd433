package com.renranex.roar.result

import com.renranex.roar.entity.FriendData

/**
 * 我关注的、在线好友和我的粉丝 (getMyFollowed, getOnlineFriends, getMyFans): the users of one page.
 */
class MyFollowedListResult : BaseResult() {
    var items: MutableList<FriendData> = mutableListOf()
}
