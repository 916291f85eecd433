package com.renranex.roar.utils

import android.os.Handler
import android.os.Looper
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.MessageTemplate

/**
 * The countdown of the public screen's buttons (欢迎(n), 收下(ns), 感谢(ns)): once a second every
 * notice still counting loses a second and the screen is drawn again; at 0 its button goes. It
 * stops when nothing counts any more.
 */
object TimerHelper {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            var counting = false
            AudioRoomConfig.getRoomMsgList()?.forEach {
                if (it is MessageTemplate && it.remainTime > 0) {
                    it.remainTime = it.remainTime - 1
                    if (it.remainTime == 0) {
                        it.gongxiFlag = true
                    }
                    counting = true
                }
            }
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE)
            if (counting) {
                handler.postDelayed(this, 1000)
            } else {
                running = false
            }
        }
    }

    fun startTimer() {
        if (!running) {
            running = true
            handler.postDelayed(tick, 1000)
        }
    }
}
