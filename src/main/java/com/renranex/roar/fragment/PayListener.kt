/*
 * Forwards the channel and amount chosen in the recharge dialog to PaymentInfo as a GOODS_PACK
 * purchase labeled with valueText; Alipay gets a NoOpPayCallback, so its outcome is not acted on
 * here.
 */
package com.renranex.roar.fragment

import com.renranex.roar.ui.dialog.RechargeSelectDialog
import java.math.BigDecimal
import unnamed.PaymentInfo

class PayListener(private val dialogDisDis: Double, val valueText: String): RechargeSelectDialog.PayCallback {

    override fun onWebchatPay(money: BigDecimal) {
        PaymentInfo.payWX(
            money,
            PaymentInfo.GOODS_PACK,
            valueText
        )
    }

    override fun onAlipay(money: BigDecimal) {
        PaymentInfo.payAli(
            money,
            PaymentInfo.GOODS_PACK,
            valueText, NoOpPayCallback()
        )
    }

}
