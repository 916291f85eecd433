/*
 * Carries one user's profile, balances and item counts as a BaseResult subclass, with every field
 * nullable and mutable.
 */
package com.renranex.roar.result

import com.renranex.roar.entity.Nobility
import com.renranex.roar.entity.RoomInfo

/**
 * No parameter has a default, so direct construction must pass all 21 values, using null for any
 * that are unknown.
 */
class UserCenterResult(
    var id: Int?,
    var nickname: String?,
    var avatar: String?,
    var sex: Int?,
    var level: Level?,
    var balance: Long?,     // 葫芦
    var gem_count: Int?,    // 银币
    var car_count: Int?,
    var room_speech_bubble_count: Int?,
    var frame_count: Int?,
    var home_float_count: Int?,
    var relation_user_count: Int?,
    var vip_card: VipCard?,
    var pending_task_award_count: Int?,
    var room_vip_card_count: Int?,
    var dynamic_count: Int?,
    var gem_shop: GemShop?,
    var has_family: Boolean?,
    var nobility: Nobility?,
    var online_status: String?,
    var room_info: RoomInfo?
) : BaseResult()
