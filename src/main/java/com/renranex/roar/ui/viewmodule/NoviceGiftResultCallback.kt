/*
 * Sets MainRoomViewModule.getNoviceGiftSuccess from the novice gift answer, true only when its
 * code is 0.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

class NoviceGiftResultCallback(private val vm: MainRoomViewModule) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.getNoviceGiftSuccess.value = result.code == 0
    }
}
