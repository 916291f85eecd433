package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

/** The edit is saved, or the server's reason is shown. */
internal class ModifyRoomInfoCallback(private val vm: ModifyRoomVM) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.finishSuccess.value = true
    }

    override fun onFail(result: BaseResult) {
        vm.errCodeLiveData.value = result.serverMsg
    }
}
