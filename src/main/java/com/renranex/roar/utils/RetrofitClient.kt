package com.renranex.roar.utils

import android.os.Handler
import android.os.Looper

import com.renranex.roar.config.ServerUrls

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit of the app's own API, at ServerUrls.getApiBaseUrl(). Kotlin callers use either
 * RetrofitClient.instance or RetrofitClient.getInstance(); Java callers getInstance().
 *
 * The Retrofit is built on first use and kept while the base URL stays the same; when the setting
 * changes (a test pointing at its own server), the next call builds a new one. Services already
 * created from the old one keep the old address.
 */
object RetrofitClient {

    private val api = SettingRetrofit { ServerUrls.getApiBaseUrl() }

    /**
     * One OkHttp client for all three Retrofit clients, so they share a connection pool. Requests
     * and responses are not written to the log.
     */
    internal val okHttpClient: OkHttpClient by lazy {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
    }

    /**
     * The same Retrofit as getInstance().
     */
    val instance: Retrofit
        @JvmName("retrofit")
        get() = getInstance()

    @JvmStatic
    fun getInstance(): Retrofit = api.get()

    private val mainThread by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A Retrofit at baseUrl with Gson for the bodies, over the shared OkHttp client. Callbacks run
     * on the main thread, as the app's callbacks set LiveData and views.
     */
    internal fun create(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .callbackExecutor { mainThread.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}

/**
 * A Retrofit at the base URL that the setting gives, built on first use and kept while the setting
 * stays the same; the three clients each hold one.
 */
internal class SettingRetrofit(private val baseUrl: () -> String) {

    private var retrofit: Retrofit? = null

    private var builtFor: String? = null

    @Synchronized
    fun get(): Retrofit {
        val url = baseUrl()
        val current = retrofit
        if (current != null && url == builtFor) {
            return current
        }
        val built = RetrofitClient.create(url)
        retrofit = built
        builtFor = url
        return built
    }
}
