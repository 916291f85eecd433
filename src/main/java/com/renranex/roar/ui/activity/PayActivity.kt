package com.renranex.roar.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lianlwl.erpang.R
import com.renranex.roar.result.RechargeConfigResult
import com.renranex.roar.ui.viewmodule.PayViewModule
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.utils.YoungModeManager

import unnamed.PaymentInfo

import java.math.BigDecimal

/**
 * The recharge screen (充值): the user picks one of the first three amounts of the server's
 * recharge config (rechargeBtn1..3, one at a time: RechargeCheckClickListener goes on each; an
 * amount the config lacks is hidden) and pays it as a RECHARGE by WeChat Pay or Alipay
 * (PaymentInfo). 1 yuan buys 100 分贝.
 *
 * Its launchers give the entry point under EXTRA_FROM.
 */
class PayActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_FROM = "from"

        private val AMOUNT_VIEW_IDS = intArrayOf(R.id.rechargeBtn1, R.id.rechargeBtn2, R.id.rechargeBtn3)
    }

    private lateinit var viewModel: PayViewModule

    /**
     * The amounts shown on rechargeBtn1..3, in yuan.
     */
    private val amounts = mutableListOf<Double>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        viewModel = ViewModelProvider(this).get(PayViewModule::class.java)
        for (id in AMOUNT_VIEW_IDS) {
            findViewById<CheckedTextView>(id).setOnClickListener(RechargeCheckClickListener(this))
        }
        setCheckView(findViewById(R.id.rechargeBtn1), true)
        findViewById<TextView>(R.id.wxPayBtn).setOnClickListener {
            checkedAmount()?.let { PaymentInfo.payWX(it, PaymentInfo.RECHARGE, null) }
        }
        findViewById<TextView>(R.id.aliPayBtn).setOnClickListener {
            checkedAmount()?.let { PaymentInfo.payAli(it, PaymentInfo.RECHARGE, null, null) }
        }
        viewModel.payConfigLiveData.observe(this, Observer { charge -> charge?.let { showAmounts(it) } })
        viewModel.getPayConfig()
    }

    private fun showAmounts(charge: RechargeConfigResult.Charge) {
        amounts.clear()
        charge.list?.take(AMOUNT_VIEW_IDS.size)?.forEach { amounts.add(it.amount) }
        for (i in AMOUNT_VIEW_IDS.indices) {
            val view = findViewById<CheckedTextView>(AMOUNT_VIEW_IDS[i])
            if (i < amounts.size) {
                val yuan = amounts[i].toLong()
                view.text = "${StringUtils.formatString2(yuan)}元 (${StringUtils.formatString2(yuan * 100)}分贝)"
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Checks or unchecks one amount (RechargeCheckClickListener).
     */
    fun setCheckView(view: CheckedTextView, checked: Boolean) {
        view.isChecked = checked
    }

    /**
     * The amount checked, in yuan; null before the config has come, and in young mode, which
     * places no order (YoungModeManager warns, as the wallet does).
     */
    private fun checkedAmount(): BigDecimal? {
        if (YoungModeManager.checkIfIsYoungMode(this)) return null
        for (i in AMOUNT_VIEW_IDS.indices) {
            if (i < amounts.size && findViewById<CheckedTextView>(AMOUNT_VIEW_IDS[i]).isChecked) {
                return BigDecimal.valueOf(amounts[i])
            }
        }
        return null
    }
}
