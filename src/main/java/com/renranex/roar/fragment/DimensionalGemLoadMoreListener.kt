/*
 * Asks the view model for the next page of gem detail records, filtered by the fragment's current
 * detailType and detailDate.
 */
package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 次元宝石 - 明细 - 加载更多
 */
class DimensionalGemLoadMoreListener constructor(private val fragment: NewWalletDimensionalGemDetailedFragment) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        fragment.getViewModel().getDimensionalGemDetail(fragment.detailType, fragment.detailDate)
    }
}
