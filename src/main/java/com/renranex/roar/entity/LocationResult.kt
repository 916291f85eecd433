package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of AccountApi.updateUserLocation.
 */
class LocationResult : BaseResult()
