/*
 * Opens the detail screen of a tapped trend on a user's homepage, tagging the entry source as the
 * personal homepage.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.TrendData
import com.renranex.roar.ui.activity.TrendDetailActivity

/**
 * 个人主页 - 动态 - 项点击
 */
class HomepageTrendsItemClickListener constructor(private val fragment: HomepageTrendsFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // A null item or a row that is not TrendData is ignored.
        val trendData = adapter.getItem(position) as? TrendData ?: return
        // If the fragment has no context, for example once detached, the tap does nothing.
        fragment.context?.let {
            TrendDetailActivity.enterDynamicDetail(it, "个人主页", trendData.id)
        }
    }
}
