package com.renranex.roar.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.FinanceInfoResult
import com.renranex.roar.result.WithdrawListResult
import com.renranex.roar.utils.StringUtils
import unnamed.BaseCallback

/**
 * 真爱提现: the user's 真爱 (finance) and the withdraw records (getWithDrawList), newest first.
 * Opened from the wallet's withdraw buttons and by the EXTRACT_CASH_LIST push.
 */
class WithDrawLoveActivity : AppCompatActivity() {

    companion object {
        private const val PAGE_SIZE = 50
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_love)
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
        ApiRepository.getFinance().enqueue(FinanceCallback(this))
        ApiRepository.getWithDrawList(1, PAGE_SIZE).enqueue(WithdrawListCallback(this))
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

    private class WithdrawListCallback(private val activity: WithDrawLoveActivity) : BaseCallback<WithdrawListResult>() {
        override fun onSuccess(result: WithdrawListResult) {
            if (!activity.isFinishing) activity.showWithdrawList(result.list ?: emptyList())
        }
    }
}
