package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.BaseCallback

/**
 * The answer to the ID stealth switch: on success the kept stealth state takes the value asked
 * for; either way doIDHiddenSuccess tells the outcome.
 */
internal class ShadowIdCallback(private val viewModel: MsgNotifyVM, private val enable: Boolean) : BaseCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.nobilityShadowResultLiveData.value?.id_shadow = enable
        viewModel.doIDHiddenSuccess.value = true
    }

    override fun onFail(code: Int) {
        viewModel.doIDHiddenSuccess.value = false
    }
}
