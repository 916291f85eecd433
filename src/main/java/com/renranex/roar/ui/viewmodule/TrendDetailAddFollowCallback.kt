/*
 * Sets followFlag to true once a follow is accepted; a refused follow leaves it unchanged.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

internal class TrendDetailAddFollowCallback(private val vm: TrendDetailViewModule) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.followFlag.value = true
    }
}
