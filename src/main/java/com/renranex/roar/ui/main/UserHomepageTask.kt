/*
 * Opens the user page a push message points to, with 推送 as the source.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.entity.PushMessage
import com.renranex.roar.utils.UserSession

class UserHomepageTask(private val activity: MainActivity, private val msg: PushMessage) : Runnable {
    override fun run() {
        // A jump_value that is not a number gives a null id.
        UserSession.enterUserPage(activity, msg.jump_value.toIntOrNull(), "推送")
    }
}
