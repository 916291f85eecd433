/*
 * One shared runnable that tells AppLaunchTracker the app has started.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.utils.AppLaunchTracker

object AppStartTask : Runnable {
    override fun run() {
        AppLaunchTracker.onStarted()
    }
}
