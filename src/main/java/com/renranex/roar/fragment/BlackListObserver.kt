/*
 * Pushes each new blacklist into the fragment's adapter and drives its refresh loop: a non-empty
 * list restarts UPDATE_MSG 1000 ms out, an empty one stops it.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.result.RoomBlackListResult

class BlackListObserver(private val fragment: RoomBlackListFragment): Observer<List<RoomBlackListResult.BlackItem>> {

    override fun onChanged(itemList: List<RoomBlackListResult.BlackItem>) {
        fragment.adapter?.setNewData(itemList)
        if (itemList.isNotEmpty()) {
            // Clearing first leaves a single pending UPDATE_MSG, so repeated updates do not stack
            // loops.
            fragment.handler?.removeCallbacksAndMessages(null)
            fragment.handler?.sendEmptyMessageDelayed(RoomBlackListFragment.UPDATE_MSG, 1000)
        } else {
            fragment.handler?.removeCallbacksAndMessages(null)
        }
    }
}
