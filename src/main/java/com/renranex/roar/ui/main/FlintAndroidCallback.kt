/*
 * Stores the Android config answer in CacheStore on success; a failure gets only the base
 * ApiCallback's handling.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.result.FlintAndroidResult
import com.renranex.roar.storage.cache.CacheStore
import unnamed.ApiCallback

class FlintAndroidCallback : ApiCallback<FlintAndroidResult>() {
    override fun onSuccess(result: FlintAndroidResult) {
        CacheStore.addFlintAndroidConfigResult(result)
    }
}
