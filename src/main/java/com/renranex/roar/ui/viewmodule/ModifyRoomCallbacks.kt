package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.result.UploadResult
import unnamed.ApiCallback

/*
 * The callbacks of ModifyRoomVM's requests.
 */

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

/** The edit is saved, or the server's reason is shown. */
internal class ModifyRoomInfoCallback(private val vm: ModifyRoomVM) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.finishSuccess.value = true
    }

    override fun onFail(result: BaseResult) {
        vm.errCodeLiveData.value = result.serverMsg
    }
}

/** The uploaded cover's url becomes the cover to save; an upload without one failed. */
internal class UploadCoverCallback(private val vm: ModifyRoomVM) : ApiCallback<UploadResult>() {
    override fun onSuccess(result: UploadResult) {
        if (result.url.isNullOrEmpty()) {
            vm.uploadCoverSuccess.value = false
            return
        }
        vm.coverUrl = result.url
        vm.uploadCoverSuccess.value = true
    }

    override fun onFail(code: Int) {
        vm.uploadCoverSuccess.value = false
    }
}
