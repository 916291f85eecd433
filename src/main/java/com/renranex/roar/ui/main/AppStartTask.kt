package com.renranex.roar.ui.main

import com.renranex.roar.utils.AppLaunchTracker
import kotlinx.android.synthetic.main.main_layout.*

object AppStartTask : Runnable {
    override fun run() {
        AppLaunchTracker.onStarted()
    }
}
