package com.renranex.roar.result

/**
 * 官方推荐房间 (getOfficialRecommRoomData). Nothing reads its fields.
 */
class OfficailRecommRoomListResult : BaseResult()
