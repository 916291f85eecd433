package com.renranex.roar.result

/**
 * 最近发言 (getLatelySpeakJsonString). Nothing reads its fields.
 */
class RoomHistoryResult : BaseResult()
