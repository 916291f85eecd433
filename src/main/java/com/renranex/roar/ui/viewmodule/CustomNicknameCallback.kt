package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.CustomNickNameResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * The custom nicknames offered for user userId; a refusal is shown.
 */
internal class CustomNicknameCallback(private val userId: Int) : ApiCallback<CustomNickNameResult>() {
    override fun onFail(result: CustomNickNameResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
