package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName
import com.renranex.roar.result.BaseResult

/**
 * Reply of LiveRoomApi.increaseTimeInfo: the lengths a team fight may be extended by.
 */
class GroupBattleIncreaseTimeInfo : BaseResult() {
    @SerializedName("add_time_list")
    var addTimeList: List<AddTime>? = null

    class AddTime {
        var minutes: Int = 0
    }
}
