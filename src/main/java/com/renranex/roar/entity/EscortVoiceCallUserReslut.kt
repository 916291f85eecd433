package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of SocialApiRepository.escortVoiceCallUser and escortVoiceAnswer.
 */
class EscortVoiceCallUserReslut : BaseResult()
