/*
 * Replaces the online-friends list on each non-null update: the fragment's friendDatas is cleared,
 * refilled from the update, handed to the adapter and redrawn.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.FriendData

class RoomOnlineDataObserver(private val fragment: RoomOnlineFragment?):Observer<List<FriendData>>{
    override fun onChanged(t: List<FriendData>?) {
        if (t != null){
            fragment!!.friendDatas!!.clear()
            fragment.friendDatas!!.addAll(t)
            fragment.mAdater.setNewData(fragment.friendDatas)
            fragment.mAdater.notifyDataSetChanged()
        }
    }
}
