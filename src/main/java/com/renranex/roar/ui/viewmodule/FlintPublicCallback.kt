package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.FlintPublicResult
import unnamed.ApiCallback

/**
 * The public Flint config of the recommended tab: kept on the view model and posted, also when it
 * could not be had, so that the room lists are still asked for.
 */
internal class FlintPublicCallback(private val vm: RecomViewModule) : ApiCallback<FlintPublicResult>() {
    override fun onSuccess(result: FlintPublicResult) {
        vm.flintPublicResult = result
        vm.flintData.value = result
    }

    override fun onFail(code: Int) {
        vm.flintData.value = vm.flintPublicResult
    }
}
