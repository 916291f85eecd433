package com.renranex.roar.entity

/**
 * One user of a room's online list (RoomUserOnlineResult), shown by OnlineUserAdapter and offered
 * by the take-up-mic list.
 */
class OnlineUserInfo {
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null

    /**
     * Head frame tool id; 0 for none.
     */
    var frame_id: Int = 0

    var level: Level? = null

    /**
     * The user's role and level in this room.
     */
    var roomInfo: RoomInfo? = null

    /**
     * 靓号, shown instead of the plain id.
     */
    var pretty_no: Int = 0

    @get:JvmName("isOwn_week_card")
    var own_week_card: Boolean = false

    var nobility_icon_url: String? = null

    /**
     * A stealthy noble: shown as 神秘人 to everyone but the user.
     */
    @get:JvmName("isShadow_user")
    var shadow_user: Boolean = false
}
