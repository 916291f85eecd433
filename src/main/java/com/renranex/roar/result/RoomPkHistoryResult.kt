package com.renranex.roar.result

/**
 * PK历史 (getPkHistory). Nothing reads its fields.
 */
class RoomPkHistoryResult : BaseResult()
