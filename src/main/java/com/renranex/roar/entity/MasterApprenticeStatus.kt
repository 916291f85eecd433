package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of SocialApiRepository.masterApprenticeStatus, asked before the user card offers to take
 * the shown user as apprentice. Only the result code is read: 0 lets the user take apprentices.
 */
class MasterApprenticeStatus : BaseResult()
