package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of RoomRepository.getGiftLastModifyTIme and ApiRepository.personalDressLastModify.
 */
class GiftLastModifyTimeResult : BaseResult()
