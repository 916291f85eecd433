package com.renranex.roar.ui.main

import com.renranex.roar.result.FlintAndroidResult
import com.renranex.roar.storage.cache.CacheStore
import kotlinx.android.synthetic.main.main_layout.*
import unnamed.ApiCallback

class FlintAndroidCallback : ApiCallback<FlintAndroidResult>() {
    override fun onSuccess(result: FlintAndroidResult) {
        CacheStore.addFlintAndroidConfigResult(result)
    }
}
