package com.renranex.roar.widget

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lianlwl.erpang.R

/**
 * Paging footer of plain user lists: a spinner while loading, "没有更多了" at the end.
 */
class ListLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_list_load_more

    override fun getLoadingViewId(): Int = R.id.list_load_more_loading_view

    override fun getLoadEndViewId(): Int = R.id.list_load_more_end_view
}
