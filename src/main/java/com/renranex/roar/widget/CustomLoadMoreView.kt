package com.renranex.roar.widget

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lianlwl.erpang.R

/**
 * Paging footer of the moment lists and comment list: a spinner while loading, "没有更多了" at the end.
 */
class CustomLoadMoreView : LoadMoreView() {

    override fun getLayoutId(): Int = R.layout.view_custom_load_more

    override fun getLoadingViewId(): Int = R.id.custom_load_more_loading_view

    override fun getLoadEndViewId(): Int = R.id.custom_load_more_end_view
}
