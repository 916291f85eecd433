package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.ApplyAliCertifyResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * Real-name certification through Alipay (VerifyIDWithNoActivity): apply with name and ID card
 * number, finish in the Alipay app, then ask the server for the result.
 */
class VerifyIDViewModule : KotlinBaseViewModel() {

    companion object {
        /**
         * Where the Alipay app returns to when the certification is done: this app.
         */
        const val CERTIFY_RETURN_URL = "erpang://certify"
    }

    private var certifyResult: ApplyAliCertifyResult? = null

    /**
     * true once an application was accepted: the Alipay app is to be opened (AlipayCertifyObserver).
     */
    val certifySuccess = MutableLiveData<Boolean>()

    /**
     * The outcome of the certification, once asked for after the Alipay app.
     */
    val verified = MutableLiveData<Boolean>()

    fun getCertifyResult(): ApplyAliCertifyResult? = certifyResult

    fun applyCertify(name: String, cardId: String) {
        ApiRepository.applyAlipayCertify(name, cardId, CERTIFY_RETURN_URL).enqueue(object : ApiCallback<ApplyAliCertifyResult>() {
            override fun onSuccess(result: ApplyAliCertifyResult) {
                certifyResult = result
                certifySuccess.value = true
            }

            override fun onFail(result: ApplyAliCertifyResult) {
                ToastUtils.showToast(result.serverMsg)
            }
        })
    }

    /**
     * Asks for the result of the certification applied for; nothing when none was.
     */
    fun queryCertify() {
        val id = certifyResult?.certify_id ?: return
        ApiRepository.doCertify(id).enqueue(object : ApiCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                verified.value = true
            }

            override fun onFail(code: Int) {
                verified.value = false
            }
        })
    }
}
