package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.TrendData
import com.renranex.roar.ui.adapter.CommentListAdapter
import unnamed.ApiCallback

/**
 * The post; it then heads the list and its comments are loaded. A post the server refuses (gone
 * or hidden) sets deleteTag.
 */
internal class TrendDetailTrendCallback(private val vm: TrendDetailViewModule) : ApiCallback<TrendData>() {
    override fun onSuccess(trend: TrendData) {
        trend.itemType = CommentListAdapter.TYPE_TREND
        vm.trendDataResult = trend
        vm.loadComments()
    }

    override fun onFail(trend: TrendData) {
        vm.deleteTag.value = true
    }
}
