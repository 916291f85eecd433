package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.UploadResult
import unnamed.ApiCallback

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
