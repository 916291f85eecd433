/*
 * Passes a tapped day-rank row, cast to RankData, to the fragment's gotoRoomOrMainPage.
 */
package com.renranex.roar.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.RankData

/**
 * 日榜项点击监听
 */
internal class GotDayItemClickListener(private val fragment: GotDayFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, p: Int) {
        // Negative positions and positions past the adapter's current data are ignored rather than
        // indexed.
        if (p >= 0 && p < fragment.getMAdater().data.size) {
            fragment.gotoRoomOrMainPage(fragment.getMAdater().data[p] as RankData)
        }
    }
}
