/*
 * Asks the view model for the next comment page when the list reaches its end.
 */
package com.renranex.roar.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter

internal class LoadMoreListener(private val activity: TrendDetailActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() = activity.viewModel.loadMoreComments()
}
