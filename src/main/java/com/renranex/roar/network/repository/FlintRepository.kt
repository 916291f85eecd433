/*
 * Lazily builds one FlintService from the FlintRetrofitClient instance and forwards three
 * parameterless list and config requests to it.
 */
package com.renranex.roar.network.repository

import com.renranex.roar.utils.FlintRetrofitClient

import unnamed.FlintService

object FlintRepository {

    /**
     * Created on the first request, not when the object loads.
     */
    private val flintServiceLazy = lazy {
        FlintRetrofitClient.getInstance().create(FlintService::class.java)
    }

    private val flintService: FlintService get() = flintServiceLazy.value

    fun getFlintAndroidList() = flintService.getFlintAndroidList()

    fun getFlintPublicList() = flintService.getFlintPublicList()

    fun getFlintMainUIConfig() = flintService.getFlintMainUIConfig()

}
