package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.getSlotRet; MainActivity hands it to LotteryGiftDialog.
 */
class DrawLotteryResult : BaseResult()
