/*
 * Refresh handler for the category room list's empty view: when AppConfig.isNetworkInvalid() is
 * false and an adapter exists, it sets empty_hot_room_view as the adapter's empty view, and in
 * every case it asks the view model to reload the fragment's catetoryType.
 */
package com.renranex.roar.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.lianlwl.erpang.R
import com.renranex.roar.utils.AppConfig

class EmptyViewRefreshClickListener(private val fragment: CategoryRoomListFragment): View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (!AppConfig.isNetworkInvalid()) {
            if (fragment.adapter != null) {
                // Inflating against roomListView's parent with attachToRoot false gives the layout
                // that parent's params without adding it there.
                fragment.adapter?.setEmptyView(
                    fragment.layoutInflater
                        ?.inflate(
                            R.layout.empty_hot_room_view,
                            fragment.requireView().findViewById<RecyclerView>(com.renranex.roar.R.id.roomListView).parent as ViewGroup,
                            false
                        )
                )
            }
        }

        fragment.viewModel.loadData(fragment.catetoryType)
    }
}
