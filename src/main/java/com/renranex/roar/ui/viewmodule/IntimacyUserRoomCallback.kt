package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.UserPageResult
import unnamed.ApiCallback

/**
 * The other user's page, for the room they are in (roomid).
 */
internal class IntimacyUserRoomCallback(private val viewModel: MyIntimacyDescViewModule) : ApiCallback<UserPageResult>() {
    override fun onSuccess(result: UserPageResult) {
        viewModel.roomid = result.roomId
    }
}
