package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.RegressionUserResult
import unnamed.ApiCallback
import unnamed.LiveRoomApi

/** The reward (regression-user) answer; then the sign-in state when check allows it. */
class SignInfoCallback(
    private val vm: MainRoomViewModule,
    private val repository: LiveRoomApi,
    private val check: () -> Boolean
) : ApiCallback<RegressionUserResult>() {
    override fun onSuccess(result: RegressionUserResult) {
        vm.regressionUserResult.value = result
        if (check()) vm.getSingV2(repository)
    }
}
