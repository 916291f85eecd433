package com.renranex.roar.ui.main

/** The new-account gift closed: the sign-in state follows. */
class NewAccountDialogTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) activity.getSignInfo()
    }
}
