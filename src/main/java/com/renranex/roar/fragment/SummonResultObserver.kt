/*
 * Handles the outcome of a summon request. On success, when both an activity and summon data
 * exist, it shows the one-key reply bar for the room and closes the room IM dialog. On failure, it
 * sets the matching summon entries to state 1 and redraws them.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.OneKeyReplayUtil

internal class SummonResultObserver(val fragment: RoomSummonListFragment) : Observer<Boolean> {

    override fun onChanged(success: Boolean) {
        if (success) {
            val activity = fragment.activity
            if (activity != null && fragment.summonData != null) {
                val summonMsg = Message.SummonMsg()
                summonMsg.let {
                    summonMsg.setmData(fragment.summonData)
                }
                OneKeyReplayUtil.showOneKeyReplayTopViewForRoom(summonMsg, fragment.viewModel.responseId)
                // 关闭房间IM弹窗
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DISMISS_ROOMIM_DLG)
            }
        } else {
            fragment.mAdater.data.forEachIndexed { index, summingItem ->
                if (summingItem.call_id == fragment.viewModel.mCallId && fragment.mAdater.data.size > index) {
                    fragment.mAdater.getItem(index)?.let {
                        it.state = 1
                    }
                    fragment.mAdater.notifyItemChanged(index)
                }
            }
        }
    }
}
