/*
 * Puts an observed RoomData list into MyVipOnRoomListFragment's adapter, but only while rvRoomList
 * can be found.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.renranex.roar.R
import com.renranex.roar.entity.RoomData

class VipRoomListDataObserver<T>(private val fragment: MyVipOnRoomListFragment) :
    Observer<List<RoomData>> {
    override fun onChanged(data: List<RoomData>?) {
        val rvRoomList =
            fragment.`_$_findCachedViewById`(R.id.rvRoomList) as RecyclerView?
        if (rvRoomList != null) {
            fragment.adapter?.setNewData(data)
        }
    }
}
