package com.renranex.roar.ui.main

import com.renranex.roar.utils.YoungModeManager

/** Four seconds after the start: the young-mode check, which ends with ISSUE_KEY_YOUNG_MODE_COMPLETE. */
class MainStartupTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) YoungModeManager.checkYoungMode()
    }
}
