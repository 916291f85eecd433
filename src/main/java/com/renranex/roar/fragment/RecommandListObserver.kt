/*
 * Observer that replaces the recommend fragment's dataList with each emitted list. It shows the
 * empty view when the list is empty, sets category 0 on every RoomData entry and passes the list
 * to mRecommAdapter.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.entity.RoomData

internal class RecommandListObserver(private val fragment: RecommandFragment) : Observer<List<MultiItemEntity?>> {
    override fun onChanged(bannerDataList: List<MultiItemEntity?>) {
        // dataList must already be non-null when the first list arrives, or the !! throws.
        fragment.dataList!!.clear()
        fragment.dataList!!.addAll(bannerDataList)
        if (fragment.dataList!!.isEmpty()) {
            fragment.setEmptyView(0)
        }
        // The safe cast skips entries that are not RoomData, leaving their category unchanged.
        for (roomEntity in fragment.dataList!!) {
            (roomEntity as? RoomData)?.let {
                it.setCategory(0)
            }
        }
        fragment.mRecommAdapter?.setNewData(fragment.dataList!!)
    }
}
