package com.renranex.roar.result

/**
 * 排行榜 (getRoomRealTimeRank, getRank). Nothing reads its fields.
 */
class RankListResult : BaseResult()
