/*
 * Hands the adapter's load-more request straight to the fragment's view model, which fetches the
 * next page of the feed.
 */
package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

internal class DynamicLoadMoreListener(private val fragment: DynamicFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.viewModel.loadMore()
    }
}
