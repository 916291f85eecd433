package com.renranex.roar.ui.main

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.PushMessage

/** A summon answered: the messages, where the reply is. */
class UserCallTask(private val msg: PushMessage) : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_MSG_PAGE)
    }
}
