package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.LiveRoomInfoResult
import unnamed.ApiCallback

/** The room's info to edit; its cover stays the cover until another is uploaded. */
internal class GetRoomInfoCallback(private val vm: ModifyRoomVM) : ApiCallback<LiveRoomInfoResult>() {
    override fun onSuccess(result: LiveRoomInfoResult) {
        vm.roomInfo = result
        vm.coverUrl = result.cover
        vm.getInfoSuccess.value = true
    }

    override fun onFail(code: Int) {
        vm.failCode = code
        vm.getInfoSuccess.value = false
    }
}
