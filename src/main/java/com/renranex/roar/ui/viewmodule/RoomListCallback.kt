/*
 * Posts the dataList of a successful hot room list to MainRoomViewModule.listDataLiveData; this
 * class sets nothing on failure.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.HotRoomListResult
import unnamed.ApiCallback

class RoomListCallback(private val vm: MainRoomViewModule) : ApiCallback<HotRoomListResult>() {
    override fun onSuccess(result: HotRoomListResult) {
        vm.listDataLiveData.value = result.dataList
    }
}
