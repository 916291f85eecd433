package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of LiveRoomApi.increaseTimeInfo.
 */
class GroupBattleIncreaseTimeInfo : BaseResult()
