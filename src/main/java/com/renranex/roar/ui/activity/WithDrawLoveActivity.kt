package com.renranex.roar.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.FinanceInfoResult
import com.renranex.roar.result.WithdrawListResult
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.utils.ToastUtils
import unnamed.BaseCallback

/**
 * 真爱提现: the user's 真爱 (finance), a withdrawal to an account (ApiRepository.withdraw) and the
 * withdraw records (getWithDrawList), newest first.
 * Opened from the wallet's withdraw buttons and by the EXTRACT_CASH_LIST push.
 */
class WithDrawLoveActivity : AppCompatActivity() {

    companion object {
        private const val PAGE_SIZE = 50

        /**
         * The withdrawal way sent: the page takes an Alipay account.
         */
        private const val WAY_ALIPAY = "alipay"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_love)
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<View>(R.id.withdrawSubmitBtn).setOnClickListener { withdraw() }
        load()
    }

    private fun load() {
        ApiRepository.getFinance().enqueue(FinanceCallback(this))
        ApiRepository.getWithDrawList(1, PAGE_SIZE).enqueue(WithdrawListCallback(this))
    }

    /**
     * Sends a withdrawal of the amount typed to the account typed; an empty amount or account is
     * refused before sending. The server's answer is shown, and a withdrawal sent reloads the page.
     */
    private fun withdraw() {
        val amount = findViewById<EditText>(R.id.withdrawAmountEt).text.toString().trim().toLongOrNull()
        val account = findViewById<EditText>(R.id.withdrawAccountEt).text.toString().trim()
        if (amount == null || amount <= 0 || account.isEmpty()) {
            ToastUtils.showToast("请输入提现数量和账号")
            return
        }
        val name = findViewById<EditText>(R.id.withdrawNameEt).text.toString().trim()
        ApiRepository.withdraw(amount, WAY_ALIPAY, account, name).enqueue(WithdrawCallback(this))
    }

    fun showFinance(finance: FinanceInfoResult) {
        findViewById<TextView>(R.id.zhenaiRemainTv).text = StringUtils.formatString2(finance.income)
    }

    /**
     * One row a withdrawal; "暂无提现记录" when there is none.
     */
    fun showWithdrawList(items: List<WithdrawListResult.Item>) {
        val layout = findViewById<LinearLayout>(R.id.withdrawList)
        layout.removeAllViews()
        findViewById<View>(R.id.emptyTv).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        for (item in items) {
            val row = layoutInflater.inflate(R.layout.item_wallet_detail, layout, false)
            row.findViewById<TextView>(R.id.detailTitle).text = item.status ?: ""
            row.findViewById<TextView>(R.id.detailTime).text = item.create_time ?: ""
            row.findViewById<TextView>(R.id.detailAmount).text = StringUtils.formatString2(item.amount)
            layout.addView(row)
        }
    }

    private class FinanceCallback(private val activity: WithDrawLoveActivity) : BaseCallback<FinanceInfoResult>() {
        override fun onSuccess(result: FinanceInfoResult) {
            if (!activity.isFinishing) activity.showFinance(result)
        }
    }

    private class WithdrawCallback(private val activity: WithDrawLoveActivity) : BaseCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            ToastUtils.showToast(result.serverMsg)
            if (!activity.isFinishing) activity.load()
        }

        override fun onFail(result: BaseResult) {
            ToastUtils.showToast(result.serverMsg)
        }
    }

    private class WithdrawListCallback(private val activity: WithDrawLoveActivity) : BaseCallback<WithdrawListResult>() {
        override fun onSuccess(result: WithdrawListResult) {
            if (!activity.isFinishing) activity.showWithdrawList(result.list ?: emptyList())
        }
    }
}
