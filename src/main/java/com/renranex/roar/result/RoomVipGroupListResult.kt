package com.renranex.roar.result

/**
 * 房间贵宾 (getRoomVipUsersV2). Nothing reads its fields.
 */
class RoomVipGroupListResult : BaseResult()
