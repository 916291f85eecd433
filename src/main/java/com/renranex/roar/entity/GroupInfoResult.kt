package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of LiveRoomApi.getGroupBattleInfo.
 */
class GroupInfoResult : BaseResult()
