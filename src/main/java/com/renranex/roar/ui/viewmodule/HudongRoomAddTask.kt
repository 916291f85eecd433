/*
 * Runnable that, when run, passes its single room result to CacheStore.addHuDongRoomListData.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.HudongRoomResult
import com.renranex.roar.storage.cache.CacheStore

class HudongRoomAddTask(private val roomResult: HudongRoomResult) : Runnable {
    override fun run() {
        CacheStore.addHuDongRoomListData(roomResult)
    }
}
