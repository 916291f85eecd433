package com.renranex.roar.utils

import com.renranex.roar.config.ServerUrls

import retrofit2.Retrofit

/**
 * The Retrofit of payments (WeChat and Alipay orders), at ServerUrls.getPayBaseUrl(), built like
 * RetrofitClient and over its OkHttp client. It is rebuilt when the setting changes.
 */
object PayRetrofitClient {

    private val client = SettingRetrofit { ServerUrls.getPayBaseUrl() }

    @JvmStatic
    fun getInstance(): Retrofit = client.get()
}
