/*
 * On success the public config is cached before ISSUE_KEY_LOAD_ROOM_BG_IMG is broadcast.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.storage.cache.CacheStore
import unnamed.ApiCallback

/** The public config, kept; its room skins are then fetched. */
class FlintPublicCallback(private val activity: MainActivity) : ApiCallback<FlintPublicResult>() {
    override fun onSuccess(result: FlintPublicResult) {
        // Storing first lets any observer that reads the cache on that broadcast see the new
        // config.
        CacheStore.addFlintConfigResult(result)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_LOAD_ROOM_BG_IMG)
    }
}
