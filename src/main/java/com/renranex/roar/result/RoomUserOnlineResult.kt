package com.renranex.roar.result

import com.google.gson.annotations.SerializedName
import com.renranex.roar.entity.OnlineUserInfo

import kotlin.collections.mutableListOf

/**
 * 房间在线用户 (getRoomUserOnline). Java callers read getList(), Kotlin callers read items: both
 * are the same list.
 */
class RoomUserOnlineResult : BaseResult() {
    @SerializedName(value = "items", alternate = ["list"])
    var list: MutableList<OnlineUserInfo> = mutableListOf()

    val items: MutableList<OnlineUserInfo>
        get() = list
}
