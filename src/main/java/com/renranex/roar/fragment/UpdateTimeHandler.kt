/*
 * Handler loop: each UPDATE_MSG schedules the next one 1000 ms out before calling updateTimeView,
 * so it repeats until BlackListObserver removes pending messages; other message codes are ignored.
 */
package com.renranex.roar.fragment

import android.os.Handler
import android.os.Message

/**
 * Refreshes the fragment's time view once a second.
 */
class UpdateTimeHandler(private val fragment: RoomBlackListFragment): Handler() {
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg?.what == RoomBlackListFragment.UPDATE_MSG) {
            sendEmptyMessageDelayed(RoomBlackListFragment.UPDATE_MSG, 1000)
            fragment.updateTimeView()
        }
    }
}
