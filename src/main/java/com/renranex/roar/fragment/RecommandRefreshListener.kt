package com.renranex.roar.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh on the recommended tab: the whole feed is loaded again.
 */
internal class RecommandRefreshListener(private val fragment: RecommandFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.changePageRefresh = true
        fragment.refresh()
    }
}
