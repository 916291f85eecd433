package com.renranex.roar.utils

import com.renranex.roar.config.ServerUrls

import retrofit2.Retrofit

/**
 * The Retrofit of the remote config (Flint), at ServerUrls.getFlintBaseUrl(), built like
 * RetrofitClient and over its OkHttp client. It is rebuilt when the setting changes.
 */
object FlintRetrofitClient {

    private var retrofit: Retrofit? = null

    private var builtFor: String? = null

    @JvmStatic
    @Synchronized
    fun getInstance(): Retrofit {
        val baseUrl = ServerUrls.getFlintBaseUrl()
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
