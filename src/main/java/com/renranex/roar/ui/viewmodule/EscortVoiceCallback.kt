package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.Message
import unnamed.ApiCallback

/** The state of a 1v1 call; a pending one is shown when the start came from a call push. */
class EscortVoiceCallback(private val vm: MainRoomViewModule) : ApiCallback<Message.EscortCall.Data>() {
    override fun onSuccess(result: Message.EscortCall.Data) {
        if (vm.isCallPush) {
            vm.isCallPush = false
            vm.oneVOneCallData.value = result
        }
    }
}
