package com.renranex.roar.utils

import android.app.Activity
import android.view.View
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

/** The top bar of the main screen: the avatar opens the side drawer. */
object ActionBarUtil {
    fun initActionBar(activity: Activity, avatar: View?) {
        avatar?.setOnClickListener {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_DRAWER)
        }
    }
}
