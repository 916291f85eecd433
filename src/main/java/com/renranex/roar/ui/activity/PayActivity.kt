package com.renranex.roar.ui.activity

import android.os.Bundle
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lianlwl.erpang.R

import unnamed.PaymentInfo

import java.math.BigDecimal

/**
 * The recharge screen (充值): the user picks one of three amounts (rechargeBtn1..3, one at a
 * time: RechargeCheckClickListener goes on each) and pays it as a RECHARGE by
 * WeChat Pay or Alipay (PaymentInfo). 1 yuan buys 100 分贝.
 *
 * Its launchers give the entry point under EXTRA_FROM.
 */
class PayActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_FROM = "from"

        /**
         * The amounts of rechargeBtn1, 2 and 3, in yuan.
         */
        private val AMOUNTS = intArrayOf(6, 30, 98)

        private val AMOUNT_VIEW_IDS = intArrayOf(R.id.rechargeBtn1, R.id.rechargeBtn2, R.id.rechargeBtn3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        for (id in AMOUNT_VIEW_IDS) {
            findViewById<CheckedTextView>(id).setOnClickListener(RechargeCheckClickListener(this))
        }
        setCheckView(findViewById(R.id.rechargeBtn1), true)
        findViewById<TextView>(R.id.wxPayBtn).setOnClickListener {
            PaymentInfo.payWX(checkedAmount(), PaymentInfo.RECHARGE, null)
        }
        findViewById<TextView>(R.id.aliPayBtn).setOnClickListener {
            PaymentInfo.payAli(checkedAmount(), PaymentInfo.RECHARGE, null, null)
        }
    }

    /**
     * Checks or unchecks one amount (RechargeCheckClickListener).
     */
    fun setCheckView(view: CheckedTextView, checked: Boolean) {
        view.isChecked = checked
    }

    /**
     * The amount checked, in yuan; the first when none is.
     */
    private fun checkedAmount(): BigDecimal {
        for (i in AMOUNT_VIEW_IDS.indices) {
            if (findViewById<CheckedTextView>(AMOUNT_VIEW_IDS[i]).isChecked) {
                return BigDecimal(AMOUNTS[i])
            }
        }
        return BigDecimal(AMOUNTS[0])
    }
}
