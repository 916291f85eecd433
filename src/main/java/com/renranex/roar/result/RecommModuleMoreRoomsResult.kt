package com.renranex.roar.result

/**
 * 推荐模块的更多房间 (getNewRoomRecommModuleRooms, getRecommModuleMoreRoomData). Nothing reads its fields.
 */
class RecommModuleMoreRoomsResult : BaseResult()
