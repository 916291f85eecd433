/*
 * One shared runnable that broadcasts ISSUE_SWITCH_TO_MSG_PAGE, the same key DynamicInteractTask
 * and UserCallTask send.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

object MessageListTask : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_MSG_PAGE)
    }
}
