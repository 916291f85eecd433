/*
 * Publishes a room search answer to roomListLiveData of the SearchUserVM that called searchRoom.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.SearchRoomResult
import unnamed.ApiCallback

internal class SearchRoomCallback(private val vm: SearchUserVM) : ApiCallback<SearchRoomResult>() {
    override fun onSuccess(result: SearchRoomResult) {
        vm.roomListLiveData.value = result
    }
}
