/*
 * Loads the gem ledger 20 rows a page into a list that asks for more when scrolled to its end.
 * detailType is the page cursor shared with the load-more listener. Each successful load shows the
 * view model's rows and advances the cursor, and a short page ends paging.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.ui.adapter.WalletDetailAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.WalletViewModule

/**
 * 次元宝石明细: the gem ledger, page after page as the list is scrolled to its end.
 */
class NewWalletDimensionalGemDetailedFragment : BaseViewModelFragment<WalletViewModule>() {

    /**
     * The page of the ledger the next load asks for.
     */
    var detailType = 1

    /**
     * Rows a page.
     */
    val detailDate = 20

    val mAdapter = WalletDetailAdapter()

    override fun providerVMClass(): Class<WalletViewModule> = WalletViewModule::class.java

    override fun getLayoutId(): Int = R.layout.fragment_wallet_detail

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.detailList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter
        mAdapter.setOnLoadMoreListener(DimensionalGemLoadMoreListener(this), list)
    }

    override fun initData() {
        viewModel.detailLiveData.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                val rows = ArrayList(viewModel.datas)
                // Page 1 replaces the list so that stale rows go, and later pages append.
                if (detailType == 1) mAdapter.setNewData(rows) else mAdapter.addData(rows)
                // Advances only on success, so a failed load leaves the cursor on the same page.
                detailType++
                if (rows.size < detailDate) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
            } else {
                // A failed load re-arms load more without moving the page.
                mAdapter.loadMoreComplete()
            }
        })
        viewModel.getDimensionalGemDetail(detailType, detailDate)
    }
}
