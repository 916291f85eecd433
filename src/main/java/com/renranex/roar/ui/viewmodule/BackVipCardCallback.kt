package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * A VIP card given back: backVipCardSuccess tells whether the server took it.
 */
internal class BackVipCardCallback(private val viewModel: MyQzoneAboutViewModel) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.backVipCardSuccess.value = true
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
        viewModel.backVipCardSuccess.value = false
    }
}
