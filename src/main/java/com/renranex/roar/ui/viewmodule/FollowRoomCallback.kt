/*
 * On success, stores the loaded followed-room list in CacheStore; this class adds nothing for
 * failures.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.FollowRoomListResult
import com.renranex.roar.storage.cache.CacheStore
import unnamed.ApiCallback

class FollowRoomCallback : ApiCallback<FollowRoomListResult>() {
    override fun onSuccess(result: FollowRoomListResult) {
        CacheStore.addFollowRoomList(result)
    }
}
