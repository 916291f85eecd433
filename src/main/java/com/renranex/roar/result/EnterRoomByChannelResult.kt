package com.renranex.roar.result

import java.io.Serializable

/**
 * 主信息流栏目 (FlintPublicResult.mainEnterRoomByChannel): a room that a promotion channel leads
 * into.
 */
class EnterRoomByChannelResult : Serializable {
    /**
     * 房间id
     */
    var id: Int = 0
}
