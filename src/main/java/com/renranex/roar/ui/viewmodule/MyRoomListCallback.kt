package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.HotRoomListResult
import unnamed.ApiCallback

/**
 * One of the "我的" tab's results. A failed load counts as an empty result, so the tab is still
 * shown.
 */
internal class MyRoomListCallback(private val vm: FavViewModule) : ApiCallback<HotRoomListResult>() {
    override fun onSuccess(result: HotRoomListResult) {
        vm.handleData(result)
    }

    override fun onFail(code: Int) {
        vm.handleData(HotRoomListResult())
    }
}
