package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.CustomNickNameResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

internal class IntimacyDescCustomNicknameCallback(private val userId: Int) : ApiCallback<CustomNickNameResult>() {
    override fun onFail(result: CustomNickNameResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
