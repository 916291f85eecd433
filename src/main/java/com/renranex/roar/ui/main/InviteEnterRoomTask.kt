/*
 * Applies the same three conditions as InviteEnterRoomCheckTask (a current activity, not the live
 * audio room, and isMinWinWithAudioRoom false) before requesting invite-to-room info.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity
import com.renranex.roar.utils.AudioRoomConfig

import unnamed.ActivityManager2

class InviteEnterRoomTask(val activity: MainActivity) : Runnable {
    override fun run() {
        val aSessionActivity = ActivityManager2.instance().currentActivity
        if (null != aSessionActivity && aSessionActivity !is LiveAudioRoomActivity) {
            if (!AudioRoomConfig.instance.isMinWinWithAudioRoom) {
                activity.getInviteEnterRoomInfo()
            }
        }
    }
}
