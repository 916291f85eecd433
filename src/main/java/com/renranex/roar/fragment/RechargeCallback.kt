/*
 * Routes the amount chosen in the recharge dialog to WeChat or Alipay payment, both tagged
 * RECHARGE; only the Alipay path passes a callback object.
 */
package com.renranex.roar.fragment

import com.renranex.roar.ui.dialog.RechargeSelectDialog
import unnamed.PaymentInfo
import java.math.BigDecimal

class RechargeCallback : RechargeSelectDialog.PayCallback {

    override fun onWebchatPay(money: BigDecimal) {
        PaymentInfo.payWX(money, PaymentInfo.RECHARGE, null)
    }

    override fun onAlipay(money: BigDecimal) {
        PaymentInfo.payAli(money, PaymentInfo.RECHARGE, null, NoOpPayCallbackTwo())
    }
}
