/*
 * Shows the traffic guide dialog for the given item on whichever activity is current at run time,
 * and skips it when none is.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.entity.UserTrafficGuideItem
import com.renranex.roar.ui.dialog.TrafficGuideDialog

import unnamed.ActivityManager2

class TrafficGuideDialogTask(val item: UserTrafficGuideItem) : Runnable {
    override fun run() {
        val activity = ActivityManager2.instance().currentActivity
        if (null != activity) {
            TrafficGuideDialog(activity).showDialog(item)
        }
    }
}
