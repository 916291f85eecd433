package com.renranex.roar.result

/**
 * 进房前检查 (RoomRepository pre-enter calls). Nothing reads its fields.
 */
class PreEnterRoomResult : BaseResult()
