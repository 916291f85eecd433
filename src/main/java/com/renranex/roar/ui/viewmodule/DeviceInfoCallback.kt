/*
 * On success, caches the loaded device info in CacheStore; this class adds nothing for failures.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.DeviceInfoResult
import com.renranex.roar.storage.cache.CacheStore
import unnamed.ApiCallback

class DeviceInfoCallback : ApiCallback<DeviceInfoResult>() {
    override fun onSuccess(result: DeviceInfoResult) {
        CacheStore.addDeviceInfoResult(result)
    }
}
