package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of LiveRoomApi.trafficGuide: the guides offered to the user.
 */
class UserTrafficGuideResult : BaseResult() {
    var items: List<UserTrafficGuideItem>? = null
}
