/*
 * Stores the loaded room info in MainRoomViewModule.lastRoomInfo before setting getRoomInfoSuc, so
 * observers of that flag find lastRoomInfo already filled.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.LiveRoomInfoResult
import unnamed.ApiCallback

class RoomInfoCallback(private val vm: MainRoomViewModule) : ApiCallback<LiveRoomInfoResult>() {
    override fun onSuccess(result: LiveRoomInfoResult) {
        vm.lastRoomInfo = result
        vm.getRoomInfoSuc.value = true
    }
}
