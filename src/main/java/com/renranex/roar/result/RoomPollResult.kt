package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

/**
 * 房间轮询 (roomPoll). Kept in RoomManager.mPollResult for the horn config.
 */
class RoomPollResult : BaseResult() {
    /**
     * 喇叭配置
     */
    @SerializedName("horn_data")
    var hornData: LiveRoomInfoResult.HornConfigData? = null
}
