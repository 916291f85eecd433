package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.result.FlintPublicResult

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
