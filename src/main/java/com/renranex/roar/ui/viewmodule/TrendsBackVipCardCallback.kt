/*
 * Reports on backVipCardSuccess whether returning the VIP card worked. On failure the server's
 * message is toasted before false is set.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

internal class TrendsBackVipCardCallback(private val viewModel: TrendsViewModel) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.backVipCardSuccess.value = true
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
        viewModel.backVipCardSuccess.value = false
    }
}
