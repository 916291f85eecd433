package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.result.RecommRoomForYouListResult

/**
 * A further "为你推荐" page: its rooms are appended, or load more ends when it is empty.
 */
internal class RecommandMoreObserver(private val fragment: RecommandFragment) : Observer<RecommRoomForYouListResult> {
    override fun onChanged(result: RecommRoomForYouListResult?) {
        val adapter = fragment.mRecommAdapter ?: return
        if (result == null || result.items.isEmpty()) {
            adapter.loadMoreEnd(false)
            return
        }
        result.items.forEach {
            it.itemType = RecommandFragment.ROOM_TYPE_2
            it.cateName = "为你推荐"
        }
        adapter.addData(result.items)
        adapter.loadMoreComplete()
    }
}
