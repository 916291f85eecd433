/*
 * Posts the first item of the loaded CP request list to cpInviteDlgFlag; an empty list posts
 * nothing, so the flag keeps its value.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.CpRequestListResult
import unnamed.ApiCallback

/** The first unanswered CP invite is offered. */
class CpUnReadCallback(private val vm: MainRoomViewModule) : ApiCallback<CpRequestListResult>() {
    override fun onSuccess(result: CpRequestListResult) {
        result.items.firstOrNull()?.let { vm.cpInviteDlgFlag.value = it }
    }
}
