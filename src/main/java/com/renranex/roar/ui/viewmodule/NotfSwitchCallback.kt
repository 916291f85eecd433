package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.BaseCallback

/**
 * The answer to a notify switch (MsgNotifyVM.notfSwitch): doSuccess gets true when it was set,
 * false on any failure.
 */
internal class NotfSwitchCallback(private val viewModel: MsgNotifyVM) : BaseCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.doSuccess.value = true
    }

    override fun onFail(code: Int) {
        viewModel.doSuccess.value = false
    }
}
