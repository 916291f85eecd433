/*
 * Asks MainActivity for invite-to-room info only when three conditions hold: some activity is
 * current, it is not LiveAudioRoomActivity, and AudioRoomConfig.isMinWinWithAudioRoom is false.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity
import com.renranex.roar.utils.AudioRoomConfig

import unnamed.ActivityManager2

class InviteEnterRoomCheckTask(val activity: MainActivity) : Runnable {
    override fun run() {
        val aSessionActivity = ActivityManager2.instance().currentActivity
        if (null != aSessionActivity && aSessionActivity !is LiveAudioRoomActivity) {
            if (!AudioRoomConfig.instance.isMinWinWithAudioRoom) {
                activity.getInviteEnterRoomInfo()
            }
        }
    }
}
