/*
 * Passes the first entry of an unread CP match list to MainRoomViewModule's
 * cpMatchSuccessInviteDlgFlag.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.CpOkUnReadListResult
import unnamed.ApiCallback

/** The first unread CP match is announced. */
class MatchOkUnreadCallback(private val vm: MainRoomViewModule) : ApiCallback<CpOkUnReadListResult>() {
    override fun onSuccess(result: CpOkUnReadListResult) {
        // An empty list sets nothing, so the flag keeps its old value.
        result.items.firstOrNull()?.let { vm.cpMatchSuccessInviteDlgFlag.value = it }
    }
}
