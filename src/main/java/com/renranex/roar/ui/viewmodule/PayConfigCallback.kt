/*
 * Publishes the charge part of a successful recharge config reply to PayViewModule's
 * payConfigLiveData, after the base callback's handling.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.RechargeConfigResult
import unnamed.BaseCallback

internal class PayConfigCallback(private val viewModel: PayViewModule) :
    BaseCallback<RechargeConfigResult>() {
    override fun onSuccess(result: RechargeConfigResult) {
        super.onSuccess(result)
        viewModel.payConfigLiveData.value = result.charge
    }
}
