/*
 * Retry handler for the followed-rooms empty view, which reloads the fragment's data on every
 * click.
 */
package com.renranex.roar.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renranex.roar.R
import com.renranex.roar.utils.AppConfig

/**
 * 关注 - 房间 - 空视图点击监听
 */
class FavEmptyViewClickListener constructor(private val fragment: FavFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only while the network is usable is the empty view first replaced with the hot-room
        // layout, inflated against the list's parent without attaching it.
        if (!AppConfig.isNetworkInvalid()) {
            fragment.roomAdapter?.setEmptyView(fragment.layoutInflater.inflate(com.lianlwl.erpang.R.layout.empty_hot_room_view, fragment.requireView().findViewById<RecyclerView>(R.id.followRoomList).parent as ViewGroup, false))
        }
        fragment.getViewModel().loadDatas()
    }
}
