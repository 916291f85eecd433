/*
 * Hands recommended rooms to FavViewModule.handleData; a failure passes a freshly built
 * RecommRoomForYouListResult, so handleData runs either way.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.RecommRoomForYouListResult
import unnamed.ApiCallback

internal class RecommRoomCallback(private val vm: FavViewModule) : ApiCallback<RecommRoomForYouListResult>() {
    override fun onSuccess(result: RecommRoomForYouListResult) {
        vm.handleData(result)
    }

    override fun onFail(code: Int) {
        vm.handleData(RecommRoomForYouListResult())
    }
}
