package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * FlintPublicResult.youngModeConfig ("young_mode"), 青少年模式.
 */
class YoungModeConfig : Serializable {
    /**
     * 平台总开关. YoungModeManager reads it with !!, so a config without it throws.
     */
    var open: Boolean? = false

    /**
     * Rooms shown on the home page in young mode
     */
    @SerializedName("default_room_ids")
    var defaultRoomIds: List<Int>? = null
}
