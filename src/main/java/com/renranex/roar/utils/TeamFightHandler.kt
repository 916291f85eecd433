package com.renranex.roar.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

/** The team fight's tick: every TIME_UPDATE_INTERVAL_MILLS the seats' animation queues move on. */
internal class TeamFightHandler : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (msg.what == AudioPlayerHolder.TIMER_UPDATE_MSG) {
            AudioPlayerHolder.timerAction()
            sendEmptyMessageDelayed(AudioPlayerHolder.TIMER_UPDATE_MSG, AudioPlayerHolder.TIME_UPDATE_INTERVAL_MILLS.toLong())
        }
    }
}
