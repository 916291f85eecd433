/*
 * When the adapter requests more items, asks the new-user fragment's view model to load the next
 * data.
 */
package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

internal class LoadMoreListener(private val fragment: MakeFriendNewUserFragment) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        fragment.viewModel.loadMoreDatas()
    }

}
