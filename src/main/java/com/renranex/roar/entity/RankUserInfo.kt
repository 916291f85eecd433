package com.renranex.roar.entity

/**
 * One row of a room's contribution rank (RoomUserRankResult), shown by RankAdapter.
 */
class RankUserInfo {
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null

    /**
     * Head frame tool id; 0 for none.
     */
    var frame_id: Int = 0

    /**
     * The contribution shown in the row.
     */
    var total: Long = 0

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
}
