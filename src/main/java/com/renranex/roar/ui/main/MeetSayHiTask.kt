/*
 * Broadcasts ISSUE_MEETING_LIST, the same key as MeetListTask, so both lead to the same reaction.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

class MeetSayHiTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_MEETING_LIST)
    }
}
