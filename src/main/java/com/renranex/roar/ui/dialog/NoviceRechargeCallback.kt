/*
 * Retrofit callback for the novice recharge gift package. Only a successful HTTP response whose
 * body has code 0 is stored on the dialog and passed to setResult.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.result.NoviceRechargeGiftPackageResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoviceRechargeCallback(private val owner: NoviceRechargeDialog) : Callback<NoviceRechargeGiftPackageResult> {
    override fun onResponse(call: Call<NoviceRechargeGiftPackageResult>, response: Response<NoviceRechargeGiftPackageResult>) {
        if (response.isSuccessful && response.body()?.code == 0) {
            owner.giftPackage = response.body()
            owner.setResult(response.body())
        }
    }

    /**
     * Failures change nothing, so the owner keeps whatever giftPackage it had before.
     */
    override fun onFailure(call: Call<NoviceRechargeGiftPackageResult>, t: Throwable) {
    }

}
