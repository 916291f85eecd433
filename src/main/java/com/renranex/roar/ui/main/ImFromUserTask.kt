package com.renranex.roar.ui.main

import com.renranex.roar.utils.UserSession

/** The chat of an IM notification that opened the app. */
class ImFromUserTask(private val activity: MainActivity) : Runnable {
    override fun run() {
        val id = MainActivity.imFromUserId ?: return
        UserSession.enterChat(activity, id.toString(), MainActivity.imFromUserName)
        MainActivity.imFromUserId = null
        MainActivity.imFromUserName = null
    }
}
