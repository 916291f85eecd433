package com.renranex.roar.result

/**
 * 房间密码校验 (configureRoomPassword). Nothing reads its fields.
 */
class RoomPassVerifyResult : BaseResult()
