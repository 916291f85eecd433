/*
 * Fills the VIP room list only while rvRoomList can be found, showing the fragment's empty view
 * instead of an empty list.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.renranex.roar.R
import com.renranex.roar.entity.RoomData

class VipRoomListObserver<T>(private val fragment: MyVipOnRoomListFragment) : Observer<List<RoomData>> {
    override fun onChanged(data: List<RoomData>?) {
        val rvRoomList = fragment.`_$_findCachedViewById`(R.id.rvRoomList) as RecyclerView?
        if (rvRoomList != null) {
            // An empty list calls setEmptyView and leaves the adapter's current data in place.
            if (data!!.isEmpty()) {
                fragment.setEmptyView()
            } else {
                fragment.adapter?.setNewData(data)
            }
        }
    }
}
