package com.renranex.roar.utils

import unnamed.ActivityManager2

/** The young-mode notice, asked for once a permission request is over. */
object YoungModeUtil {
    fun showYoungModeDlg() {
        val activity = ActivityManager2.instance().currentActivity ?: return
        YoungModeManager.checkIfIsYoungMode(activity)
    }
}
