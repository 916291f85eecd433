/*
 * Mutable holder for a live room's text fields, which default to empty, plus optional mode data.
 */
package com.renranex.roar.entity

import com.renranex.roar.result.LiveRoomInfoResult

class RoomInfoBean {
    var title: String = ""
    var notice: String = ""
    var cover: String = ""
    var welcome_msg: String = ""
    var tag: String = ""
    var mode_data: LiveRoomInfoResult.ModeData? = null
}
