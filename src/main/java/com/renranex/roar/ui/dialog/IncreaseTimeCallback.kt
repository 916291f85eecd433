package com.renranex.roar.ui.dialog

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * The server's answer to an extension: the dialog closes on success and shows the server's reason
 * otherwise.
 */
internal class IncreaseTimeCallback(private val listener: IncreaseTimeClickListener) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        listener.owner.dismiss()
        listener.owner.onIncreased()
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
