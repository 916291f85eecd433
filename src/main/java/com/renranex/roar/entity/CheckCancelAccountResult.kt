package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of SocialApiRepository.checkCancelAccount.
 */
class CheckCancelAccountResult : BaseResult()
