package com.renranex.roar.utils

import com.renranex.roar.config.ServerUrls

import retrofit2.Retrofit

/**
 * The Retrofit of the remote config (Flint), at ServerUrls.getFlintBaseUrl(), built like
 * RetrofitClient and over its OkHttp client. It is rebuilt when the setting changes.
 */
object FlintRetrofitClient {

    private val client = SettingRetrofit { ServerUrls.getFlintBaseUrl() }

    @JvmStatic
    fun getInstance(): Retrofit = client.get()
}
