/*
 * On a tap in the recommended-dynamic list, passes the item's id and a fixed source label to
 * TrendDetailActivity.enterDynamicDetail; items that are not DynamicData, or taps while the
 * fragment has no context, do nothing.
 */
package com.renranex.roar.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.DynamicData
import com.renranex.roar.ui.activity.TrendDetailActivity

/**
 * 推荐动态点击监听器
 */
internal class DynamicItemClickListener(private val fragment: DynamicFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item is DynamicData) {
            fragment.context?.also {
                TrendDetailActivity.enterDynamicDetail(it, "推荐动态列表", item.id)
            }
        }
    }
}
