package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.result.NoviceRechargeGiftPackageResult
import com.renranex.roar.result.RechargeConfigResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import unnamed.BaseCallback

/**
 * Recharge of 分贝 (PayActivity, the wallet's 分贝 page): the server's recharge config (amounts and
 * the Alipay threshold zfb) and the new user's gift pack.
 */
class PayViewModule : KotlinBaseViewModel() {

    /**
     * Filled by PayConfigCallback from getRechargeConfig.
     */
    val payConfigLiveData = MutableLiveData<RechargeConfigResult.Charge>()

    val newUserPackageLiveData = MutableLiveData<NoviceRechargeGiftPackageResult>()

    fun getPayConfig() {
        UserRepository.getRechargeConfig().enqueue(PayConfigCallback(this))
    }

    fun getNewUserPackage() {
        UserRepository.getNoviceGiftPack().enqueue(NewUserPackageCallback(this))
    }

    private class NewUserPackageCallback(private val viewModel: PayViewModule) :
        BaseCallback<NoviceRechargeGiftPackageResult>() {
        override fun onSuccess(result: NoviceRechargeGiftPackageResult) {
            viewModel.newUserPackageLiveData.value = result
        }
    }
}
