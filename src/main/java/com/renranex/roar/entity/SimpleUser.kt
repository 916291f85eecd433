/*
 * Serializable user summary whose room fields and level may be null, with game type and level left
 * mutable.
 */
package com.renranex.roar.entity

import java.io.Serializable

data class SimpleUser(
    val avatar: String,
    val id: Int,
    val nickname: String,
    val sex: Int,
    val curr_room_id: Int?,
    val room_title: String?,
    var room_game_type: String?,
    var level: Level?): Serializable
