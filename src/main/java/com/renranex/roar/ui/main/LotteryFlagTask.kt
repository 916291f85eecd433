/*
 * Runnable that asks MainActivity's view model to load the slot status.
 */
package com.renranex.roar.ui.main

class LotteryFlagTask(val activity: MainActivity) : Runnable {
    override fun run() {
        activity.viewModel.loadSlotStatus()
    }
}
