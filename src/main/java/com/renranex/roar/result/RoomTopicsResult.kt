package com.renranex.roar.result

/**
 * 房间话题 (getRoomTopics). Nothing reads its fields.
 */
class RoomTopicsResult : BaseResult()
