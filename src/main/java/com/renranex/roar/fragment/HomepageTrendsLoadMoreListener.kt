/*
 * Loads the next page of homepage trends through the view model when the adapter reaches the end
 * of the list.
 */
package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 个人主页 - 动态 - 加载更多
 */
class HomepageTrendsLoadMoreListener constructor(private val fragment: HomepageTrendsFragment) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        fragment.getViewModel().loadMoreDatas()
    }
}
