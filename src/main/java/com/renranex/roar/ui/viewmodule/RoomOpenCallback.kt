/*
 * Sets MainRoomViewModule.openSuccess after an open-room request, true only when the result code
 * is 0.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.OpenRoomResult
import unnamed.ApiCallback

class RoomOpenCallback(private val vm: MainRoomViewModule) : ApiCallback<OpenRoomResult>() {
    override fun onSuccess(result: OpenRoomResult) {
        vm.openSuccess.value = result.code == 0
    }
}
