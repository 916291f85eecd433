/*
 * Passes a tapped ranking row from GotMonthFragment's adapter to the fragment's
 * gotoRoomOrMainPage.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.RankData

class GotMonthItemClickListener(private val fragment: GotMonthFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>, view: View, i: Int) {
        // Positions outside the adapter's data, such as -1, are dropped.
        if (i >= 0 && i < fragment.mAdater.data.size) {
            fragment.gotoRoomOrMainPage(fragment.mAdater.data[i] as RankData)
        }
    }
}
