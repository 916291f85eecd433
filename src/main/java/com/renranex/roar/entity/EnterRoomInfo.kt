package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.getInviteEnterRoomInfo.
 */
class EnterRoomInfo : BaseResult()
