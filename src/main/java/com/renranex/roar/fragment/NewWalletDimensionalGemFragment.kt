/*
 * Shows the gem wallet tab. Two buttons lead through their listeners to the gem exchange and the
 * task centre. DimensionalBalanceObserver fills the balance once the finance load reports, and the
 * gem ledger sits below as a child fragment.
 */
package com.renranex.roar.fragment

import android.view.View
import com.lianlwl.erpang.R
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.WalletViewModule

/**
 * 钱包 - 次元宝石: the gem balance, the gem shop (exchange) and the task centre, both web pages,
 * and the gem ledger below.
 */
class NewWalletDimensionalGemFragment : BaseViewModelFragment<WalletViewModule>() {

    override fun providerVMClass(): Class<WalletViewModule> = WalletViewModule::class.java

    override fun getLayoutId(): Int = R.layout.fragment_wallet_gem

    override fun initView() {
        requireView().findViewById<View>(R.id.gemExchangeBtn).setOnClickListener(GemExchangeClickListener(this))
        requireView().findViewById<View>(R.id.taskCenterBtn).setOnClickListener(TaskCenterClickListener(this))
        // The check keeps a recreated view, whose child fragment the manager restores, from adding
        // a second ledger.
        if (childFragmentManager.findFragmentById(R.id.detailContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.detailContainer, NewWalletDimensionalGemDetailedFragment()).commitNow()
        }
    }

    override fun initData() {
        viewModel.financeLiveData.observe(viewLifecycleOwner, DimensionalBalanceObserver(this))
        viewModel.getFinance_2()
    }
}
