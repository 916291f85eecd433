package com.renranex.roar.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_trend_detail.*

internal class LoadMoreListener(private val activity: TrendDetailActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() = activity.viewModel.loadMoreComments()
}
