package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * A custom nickname set: the page's intimacy is loaded again; a refusal is shown.
 */
internal class SettingCustomNicknameCallback(private val viewModel: MyQzoneAboutViewModel) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.refreshIntimacy()
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
