/*
 * Observes TrendDetailActivity's comment list: it stops the refresh, stores the list on the
 * activity, and gives it to commentAdapter, when there is one, before deciding whether load more
 * goes on.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.synthetic.main.activity_trend_detail.*

internal class PageListObserver(private val activity: TrendDetailActivity) : Observer<MutableList<MultiItemEntity>> {
    override fun onChanged(list: MutableList<MultiItemEntity>) {
        activity.srfRefresh?.isRefreshing = false
        activity.mDataList = list
        val adapter = activity.commentAdapter ?: return
        adapter.setNewData(list)
        val vm = activity.viewModel
        if (vm.currentIndex < vm.pageSize) adapter.loadMoreComplete() else adapter.loadMoreEnd(true)
    }
}
