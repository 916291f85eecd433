/*
 * Publishes the whole fetched slot status object, not a flag, to lotteryFlag on success.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.SlotStatusResult
import unnamed.ApiCallback

class SlotStatusCallback(private val vm: MainRoomViewModule) : ApiCallback<SlotStatusResult>() {
    override fun onSuccess(result: SlotStatusResult) {
        vm.lotteryFlag.value = result
    }
}
