/*
 * Opens the room or profile page for the tapped row of the weekly ranking list; positions outside
 * mAdater's data are ignored, and each row must be a RankData.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.RankData

class GotWeekItemClickListener(private val fragment: GotWeekFragment?):BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
        if( i < 0 || i >= fragment!!.mAdater.data.size ) return
        fragment.gotoRoomOrMainPage(fragment.mAdater.data[i] as RankData)
    }
}
