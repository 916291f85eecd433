/*
 * Copies the rooms of a search result into the fragment's items and adapter; while the adapter is
 * null, only items is filled.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.result.SearchRoomResult

internal class SearchRoomObserver(private val fragment: SearchRoomFragment) : Observer<SearchRoomResult> {
    override fun onChanged(r: SearchRoomResult) {
        fragment.adapter?.let {
            fragment.adapter?.setNewData(r.getRoomList())
        }

        fragment.items.clear()
        fragment.items.addAll(r.getRoomList())
        fragment.adapter?.notifyDataSetChanged()
    }
}
