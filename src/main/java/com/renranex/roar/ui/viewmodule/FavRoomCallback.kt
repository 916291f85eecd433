/*
 * Hands a loaded favourite-room list to FavViewModule.handleData; failures get no handling from
 * this class.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.FavRoomListResult
import unnamed.ApiCallback

internal class FavRoomCallback(private val vm: FavViewModule) : ApiCallback<FavRoomListResult>() {
    override fun onSuccess(result: FavRoomListResult) {
        vm.handleData(result)
    }
}
