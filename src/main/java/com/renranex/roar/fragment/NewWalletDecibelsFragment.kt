package com.renranex.roar.fragment

import android.widget.CheckedTextView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.result.Data
import com.renranex.roar.result.NoviceRechargeGiftPackageResult
import com.renranex.roar.ui.adapter.PayAmountLoveAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.dialog.RechargeSelectDialog
import com.renranex.roar.ui.viewmodule.PayViewModule
import com.renranex.roar.ui.viewmodule.WalletViewModule
import com.renranex.roar.utils.StringUtils
import java.math.BigDecimal

/**
 * 钱包 - 分贝: the balance, the amounts of the server's recharge config (each pays through
 * RechargeAmountListener and the pay-way dialog), the new user's gift pack while it is offered,
 * and the 分贝 ledger below.
 */
class NewWalletDecibelsFragment : BaseViewModelFragment<PayViewModule>() {

    private val amountAdapter = PayAmountLoveAdapter()

    private val walletViewModel: WalletViewModule by lazy {
        ViewModelProvider(this).get(WalletViewModule::class.java)
    }

    override fun providerVMClass(): Class<PayViewModule> = PayViewModule::class.java

    override fun getLayoutId(): Int = R.layout.fragment_wallet_decibels

    override fun initView() {
        val grid = requireView().findViewById<RecyclerView>(R.id.amountGrid)
        grid.layoutManager = GridLayoutManager(context, 3)
        grid.adapter = amountAdapter
        amountAdapter.setOnPayAmountListener(RechargeAmountListener(this))
        requireView().findViewById<TextView>(R.id.buyPackageBtn).setOnClickListener(RechargeClickListener2(this))
        if (childFragmentManager.findFragmentById(R.id.detailContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.detailContainer, NewWalletDecibelsDetailedFragment()).commitNow()
        }
    }

    override fun initData() {
        viewModel.payConfigLiveData.observe(viewLifecycleOwner, Observer { charge ->
            amountAdapter.setNewData(ArrayList<Data>(charge?.list ?: emptyList()))
        })
        viewModel.newUserPackageLiveData.observe(viewLifecycleOwner, NewUserPackageObserver(this))
        walletViewModel.financeLiveData.observe(viewLifecycleOwner, Observer { success ->
            val finance = walletViewModel.finance
            if (success && finance != null) {
                requireView().findViewById<TextView>(R.id.balanceTv).text = StringUtils.formatString2(finance.balance)
            }
        })
        viewModel.getPayConfig()
        viewModel.getNewUserPackage()
        walletViewModel.getFinance_2()
    }

    /**
     * Pays [amount] yuan of 分贝 by the way the user picks; [hideAlipay] (at or above the
     * config's zfb threshold) leaves only WeChat Pay.
     */
    fun goPay(amount: BigDecimal, hideAlipay: Boolean) {
        val dialog = RechargeSelectDialog(requireActivity())
        if (hideAlipay) {
            dialog.hiddenAlipay()
        }
        dialog.show(amount, RechargeCallback())
    }

    /**
     * Buys the gift pack [id] for [amount] yuan by the way the user picks.
     */
    fun getPackage(amount: Double, id: Int) {
        RechargeSelectDialog(requireActivity()).show(BigDecimal.valueOf(amount), PayListener(amount, id.toString()))
    }

    /**
     * Shows the first pack of the offer; its price label carries the pack as tag.
     */
    fun setResult(result: NoviceRechargeGiftPackageResult) {
        val pack = result.items?.firstOrNull() ?: return
        val value = requireView().findViewById<TextView>(R.id.rechargeValue)
        value.text = "¥" + StringUtils.formatString4(pack.payment_amount)
        value.tag = pack
    }

    fun setCheckView(view: CheckedTextView, checked: Boolean) {
        view.isChecked = checked
    }
}
