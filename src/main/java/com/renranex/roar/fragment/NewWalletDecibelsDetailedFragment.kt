package com.renranex.roar.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.result.ConsumeDetailListResult
import com.renranex.roar.ui.adapter.WalletDetailAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.WalletViewModule

/**
 * 分贝明细: the 分贝 ledger, page after page as the list is scrolled to its end.
 */
class NewWalletDecibelsDetailedFragment : BaseViewModelFragment<WalletViewModule>() {

    /**
     * The page the next load asks for.
     */
    var page = 1

    val size = 20

    val mAdater = WalletDetailAdapter()

    override fun providerVMClass(): Class<WalletViewModule> = WalletViewModule::class.java

    override fun getLayoutId(): Int = R.layout.fragment_wallet_detail

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.detailList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdater
        mAdater.setOnLoadMoreListener(WalletDecibelsLoadMoreListener(this), list)
    }

    override fun initData() {
        viewModel.detailLiveData.observe(viewLifecycleOwner, WalletDecibelsLoadObserver<Boolean>(this))
        viewModel.getFenbeiDetailData(page, size)
    }

    /**
     * Shows a loaded page: the first replaces the list, the next ones add to it. A short page is
     * the last.
     */
    fun setData(isFirst: Boolean, datas: List<ConsumeDetailListResult.Item>) {
        if (isFirst) mAdater.setNewData(ArrayList(datas)) else mAdater.addData(ArrayList(datas))
        page++
        if (datas.size < size) mAdater.loadMoreEnd() else mAdater.loadMoreComplete()
    }
}
