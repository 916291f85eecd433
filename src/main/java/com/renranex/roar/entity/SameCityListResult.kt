package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.getSameCityList and getRecomSameCityList. Only the result code is read.
 */
class SameCityListResult : BaseResult()
