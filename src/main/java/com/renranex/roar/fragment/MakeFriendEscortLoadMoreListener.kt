/*
 * Forwards the escort list's load-more request to the view model's getMoreLis, keeping no paging
 * state here.
 */
package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

class MakeFriendEscortLoadMoreListener(private val fragment: MakeFriendEscortFragment) :
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.viewModel.getMoreLis()
    }
}
