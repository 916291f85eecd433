package com.renranex.roar.utils

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

/** A score change named a new MVP: a second later the seats move the MVP tag. */
internal object MvpDelayRunnable : Runnable {
    override fun run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_MVP_UPDATE)
    }
}
