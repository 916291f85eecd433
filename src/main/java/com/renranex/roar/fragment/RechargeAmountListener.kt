/*
 * Handles a tapped recharge amount in the wallet fragment. Young mode blocks it; otherwise goPay
 * is called with a flag chosen against the pay config's zfb threshold. The amount and its decibel
 * value are then sent as a GrowingIO event.
 */
package com.renranex.roar.fragment

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.ui.adapter.PayAmountLoveAdapter
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.YoungModeManager
import org.json.JSONObject
import java.math.BigDecimal

class RechargeAmountListener(private val f: NewWalletDecibelsFragment) : PayAmountLoveAdapter.PayAmountListener {

    override fun OnRechargeBtn(srcRMB: Double) {
        f.activity?.let {
            if (YoungModeManager.checkIfIsYoungMode(it)) {
                return
            }
            val amount =
                BigDecimal.valueOf(srcRMB)
            // A threshold at or below 0.000001 counts as unset and passes false. For example, with
            // zfb 100, 50 passes false while 100 or more passes true.
            if ((f.viewModel.payConfigLiveData.value?.zfb ?: 0.0) > 0.000001) {
                if (amount.toDouble() < (f.viewModel.payConfigLiveData.value?.zfb ?: 0.0)) {
                    f.goPay(amount, false)
                } else {
                    f.goPay(amount, true)
                }
            } else {
                f.goPay(amount, false)
            }

            try {
                val json = JSONObject()
                json.put("Amount", srcRMB)
                // Decibels are the amount times 100, truncated toward zero; for example, 6.0 gives
                // 600.
                val decibel = (srcRMB * 100).toLong()
                json.put("Decibel", decibel)
                AbstractGrowingIO.getInstance()
                    .track(TrackEvents.H_Recharge, json)
            } catch (e: Exception) {
            }

        }
    }
}
