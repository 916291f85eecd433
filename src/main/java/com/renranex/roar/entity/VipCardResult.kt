package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of SocialApiRepository.getVipCard. Only the result code is read.
 */
class VipCardResult : BaseResult()
