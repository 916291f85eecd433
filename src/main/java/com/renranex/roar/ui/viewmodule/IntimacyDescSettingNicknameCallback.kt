package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * A custom setting taken: the relations are loaded again; a refusal is shown.
 */
internal class IntimacyDescSettingNicknameCallback(private val viewModel: MyIntimacyDescViewModule) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.refreshIntimacy()
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
