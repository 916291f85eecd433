package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.result.RecommRoomForYouListResult

/**
 * Pull to refresh on the recommended tab: the whole feed is loaded again.
 */
internal class RecommandRefreshListener(private val fragment: RecommandFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.changePageRefresh = true
        fragment.refresh()
    }
}

/**
 * The public Flint config came in: the young-mode room ids are read and the official top list is
 * asked for.
 */
internal class RecommandFlintObserver(private val fragment: RecommandFragment) : Observer<FlintPublicResult> {
    override fun onChanged(result: FlintPublicResult?) {
        RoomEntryHolder(fragment).enterChannelRoom(result)
        fragment.viewModel.getRoomShowNums()
        fragment.viewModel.getOfficialRoomListTest(fragment.viewModel.showRoomIDs)
    }
}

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
