package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of LiveRoomApi.handHatAndEffect.
 */
class HandHatAndEffectResult : BaseResult()
