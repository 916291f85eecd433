/*
 * Item click listener for the send-day ranking list that opens the room or main page of the tapped
 * entry.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.RankData

class SendDayItemClickListener (var fragment: SendDayFragment): BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // Positions outside the adapter's current data, including negative ones, are ignored.
        if (position >= 0 && position < fragment.mAdater.data.size) {
            fragment.gotoRoomOrMainPage(fragment.mAdater.data.get(position) as RankData)
        }
    }

}
