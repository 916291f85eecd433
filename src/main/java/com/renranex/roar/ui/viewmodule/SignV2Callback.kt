/*
 * Publishes the fetched SignInfoResultV2 to signInfoV2 on success; a failure leaves it unchanged.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.SignInfoResultV2
import unnamed.ApiCallback

class SignV2Callback(private val vm: MainRoomViewModule) : ApiCallback<SignInfoResultV2>() {
    override fun onSuccess(result: SignInfoResultV2) {
        vm.signInfoV2.value = result
    }
}
