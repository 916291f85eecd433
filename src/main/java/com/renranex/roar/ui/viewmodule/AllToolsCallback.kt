/*
 * On success, hands the loaded tool lists, a map from a key to its items, to
 * CacheStore.addAllToolList; this class adds no failure handling.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.storage.cache.CacheStore
import unnamed.ApiCallback

class AllToolsCallback(private val vm: MainRoomViewModule) : ApiCallback<Map<String, List<MyToolItem>>>() {
    override fun onSuccess(result: Map<String, List<MyToolItem>>) {
        CacheStore.addAllToolList(result)
    }
}
