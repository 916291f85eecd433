/*
 * After a room opens successfully, tells the owner of the given request callback to refresh its
 * user info; failures get only the base handling.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.OpenRoomResult
import unnamed.ApiCallback

class OpenRoomCallback internal constructor(
    internal val viewModel: OpenRoomRequestCallback
) : ApiCallback<OpenRoomResult>() {
    override fun onSuccess(result: OpenRoomResult) {
        super.onSuccess(result)
        viewModel.owner.updateUserInfo()
    }
}
