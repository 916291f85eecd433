/*
 * Shows the 真爱 wallet tab. The exchange config sets the rate and builds one clickable row per
 * offer, and each row calls exchange with its offer's id. Finance and exchange results go to their
 * observers. The withdraw button goes through RealNameClickListener, and goWithDrawH5 opens the
 * withdraw screen.
 */
package com.renranex.roar.fragment

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.result.ExChangeConfigResult
import com.renranex.roar.ui.activity.WithDrawLoveActivity
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.WalletViewModule
import com.renranex.roar.utils.StringUtils

/**
 * 钱包 - 真爱: the income and its worth in yuan at the exchange rate, today's gift and escort
 * income, the offers of 真爱 for 分贝, and withdraw (real name first).
 */
class NewWalletTrueLoveFragment : BaseViewModelFragment<WalletViewModule>() {

    /**
     * Yuan one 真爱 is worth, from the exchange config.
     */
    var rate = 0.0

    override fun providerVMClass(): Class<WalletViewModule> = WalletViewModule::class.java

    override fun getLayoutId(): Int = R.layout.fragment_wallet_true_love

    override fun initView() {
        requireView().findViewById<View>(R.id.loveWithdrawBtn).setOnClickListener(RealNameClickListener(this))
    }

    override fun initData() {
        viewModel.financeLiveData.observe(viewLifecycleOwner, WalletFinanceObserver(this))
        viewModel.exchangeSuccess.observe(viewLifecycleOwner, ExchangeSuccessObserver(this))
        viewModel.exchangeConfigLiveData.observe(viewLifecycleOwner, Observer { showExchangeConfig(it) })
        // The config is asked for before the finance, but the answers can arrive in either order.
        viewModel.getExchangeConfig()
        viewModel.getFinance_2()
    }

    private fun showExchangeConfig(config: ExChangeConfigResult) {
        rate = config.rate
        // If the finance came first, setting true again makes its observer run once more now that
        // the rate is known.
        if (viewModel.finance != null) {
            viewModel.financeLiveData.value = true
        }
        val layout = requireView().findViewById<LinearLayout>(R.id.exchangeLayout)
        // Clearing first keeps a repeated config from doubling the rows.
        layout.removeAllViews()
        // A null list leaves the layout empty.
        for (item in config.list ?: emptyList()) {
            val row = layoutInflater.inflate(R.layout.item_wallet_detail, layout, false)
            row.findViewById<TextView>(R.id.detailTitle).text = StringUtils.formatString2(item.income) + " 真爱"
            row.findViewById<TextView>(R.id.detailTime).text = "兑换"
            row.findViewById<TextView>(R.id.detailAmount).text = StringUtils.formatString2(item.balance) + " 分贝"
            // Each row captures its own item, so a tap exchanges that offer's id.
            row.setOnClickListener { viewModel.exchange(item.id) }
            layout.addView(row)
        }
    }

    fun goWithDrawH5() {
        startActivity(Intent(context, WithDrawLoveActivity::class.java))
    }
}
