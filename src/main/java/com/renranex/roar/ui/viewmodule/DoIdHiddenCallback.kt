/*
 * Turns the outcome of an ID-hiding request into true or false on MsgNotifyVM's doIDHiddenSuccess,
 * after the base callback's own handling runs.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.BaseCallback

internal class DoIdHiddenCallback(private val viewModel: MsgNotifyVM) :
    BaseCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        super.onSuccess(result)

        viewModel.doIDHiddenSuccess.value = true

    }

    override fun onFail(code: Int) {
        super.onFail(code)


        viewModel.doIDHiddenSuccess.value = false
    }
}
