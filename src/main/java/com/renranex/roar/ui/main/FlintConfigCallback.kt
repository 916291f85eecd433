/*
 * Receives the Flint Android config and stores it in CacheStore. It then reads the config back,
 * and if the app's channel is among the homepage promotion channels, schedules SameCityTask on
 * MainActivity after 50 ms. Failures are ignored.
 */
package com.renranex.roar.ui.main

import android.os.Handler

import com.renranex.roar.result.FlintAndroidResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.utils.AppConfig

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FlintConfigCallback(val activity: MainActivity): Callback<FlintAndroidResult> {
    override fun onFailure(call: Call<FlintAndroidResult>?, t: Throwable?) {
    }

    override fun onResponse(call: Call<FlintAndroidResult>?, response: Response<FlintAndroidResult>?) {
        if (response!!.isSuccessful) {
            CacheStore.addFlintAndroidConfigResult(response!!.body())
            // The config is read back from the cache rather than taken from the body, so the check
            // uses whatever CacheStore holds after the add.
            val flintAndroidResult = CacheStore.getFlintAndroidResult()
            // An empty list skips the lookup. With channels [a, b], app channel b schedules the
            // task and channel c does not.
            if (null != flintAndroidResult && flintAndroidResult.promotionChannelsForHomepage.isNotEmpty()) {
                val channel = AppConfig.instance.channel
                if (flintAndroidResult.promotionChannelsForHomepage.contains(channel)) {
                    // Handler() binds to the current thread's looper, so this callback must run on
                    // a thread that has one.
                    Handler().postDelayed(SameCityTask(activity), 50)
                }
            }
        }
    }
}
