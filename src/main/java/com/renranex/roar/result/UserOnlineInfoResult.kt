package com.renranex.roar.result

/**
 * 用户在线信息 (RoomRepository). Nothing reads its fields.
 */
class UserOnlineInfoResult : BaseResult()
