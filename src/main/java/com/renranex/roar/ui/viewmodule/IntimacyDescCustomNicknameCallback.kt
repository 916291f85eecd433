package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.CustomNickNameResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * The name given to userId, into customNicknameLiveData: the intimacy page offers to change it.
 */
internal class IntimacyDescCustomNicknameCallback(private val viewModel: MyIntimacyDescViewModule, private val userId: Int) : ApiCallback<CustomNickNameResult>() {
    override fun onSuccess(result: CustomNickNameResult) {
        result.userId = userId
        viewModel.customNicknameLiveData.value = result
    }

    override fun onFail(result: CustomNickNameResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
