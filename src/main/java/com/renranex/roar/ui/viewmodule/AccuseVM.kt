/*
 * Checks that a reason was picked, then sends the report through ApiRepository. Success sets
 * doSuccess to true, while a refused or failed request only shows a toast and leaves doSuccess
 * unchanged.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * Reports a moment (type DYNAMIC) for the reason picked; doSuccess tells that the report was taken.
 */
class AccuseVM : KotlinBaseViewModel() {

    var dynamicId: String? = null

    /** The reason picked, sent as the report's content. */
    var reason: String? = null

    val doSuccess = MutableLiveData<Boolean>()

    fun accuse() {
        // A null or empty reason stops here with a toast, so no request is sent.
        if (reason.isNullOrEmpty()) {
            ToastUtils.showToast("请选择举报原因")
            return
        }
        ApiRepository.accuseDynamicInfo(dynamicId, TYPE_DYNAMIC, reason).enqueue(object : ApiCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                doSuccess.value = true
            }

            override fun onFail(result: BaseResult) {
                ToastUtils.showToast(result.serverMsg ?: "举报失败")
            }

            // Only a negative code is shown as a network error; any other code ends without a
            // message.
            override fun onFail(code: Int) {
                if (code < 0) ToastUtils.showToast("网络异常，请稍后再试")
            }
        })
    }

    companion object {
        const val TYPE_DYNAMIC = "DYNAMIC"
    }
}
