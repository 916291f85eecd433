package com.renranex.roar.utils

import com.renranex.roar.config.ServerUrls

import retrofit2.Retrofit

/**
 * The Retrofit of payments (WeChat and Alipay orders), at ServerUrls.getPayBaseUrl(), built like
 * RetrofitClient and over its OkHttp client. It is rebuilt when the setting changes.
 */
object PayRetrofitClient {

    private var retrofit: Retrofit? = null

    private var builtFor: String? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): Retrofit {
        val baseUrl = ServerUrls.getPayBaseUrl()
        val current = retrofit
        if (current != null && baseUrl == builtFor) {
            return current
        }
        val built = RetrofitClient.create(baseUrl)
        retrofit = built
        builtFor = baseUrl
        return built
    }
}
