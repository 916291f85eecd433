/*
 * Reacts to screen state for MainActivity. Screen off starts OnePixeActivity, screen on is only
 * logged, and user unlock publishes ISSUE_KEY_CLOSE_ONE_PIXE_ACTIVITY, which pairs with that
 * launch.
 */
package com.renranex.roar.ui.main

import android.content.Intent

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.receiver.LockScreenBroadcastReceiver
import com.renranex.roar.ui.activity.OnePixeActivity
import com.renranex.roar.utils.LogUtils

class LockScreenListener(val activity: MainActivity): LockScreenBroadcastReceiver.ScreenStateListener {
    override fun onScreenOff() {
        LogUtils.i("xxxx", "onScreenOff")
        var intent = Intent(activity, OnePixeActivity::class.java)
        activity.startActivity(intent)
    }

    override fun onScreenOn() {
        LogUtils.i("xxxx", "onScreenOn")
    }

    override fun onUserPresent() {
        LogUtils.i("xxxx", "onUserPresent")
        // The close goes through observers because this listener keeps no reference to the
        // activity it started.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_CLOSE_ONE_PIXE_ACTIVITY)
    }
}
