/*
 * Requests the next decibel detail records using the fragment's current page and size. The page is
 * not advanced here.
 */
package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

class WalletDecibelsLoadMoreListener(private val fragment: NewWalletDecibelsDetailedFragment) :
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.viewModel.getFenbeiDetailData(fragment.page, fragment.size)
    }
}
