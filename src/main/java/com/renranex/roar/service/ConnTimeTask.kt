/*
 * Runs one tick of the voice call clock. TimerObserver posts it to the main thread once per
 * second. Each run adds one to the shared connection time, counts the countdown down while it is
 * positive, and pushes the new values to observers and the floating view.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.escortvoice.EscortVoiceFloatHolder
import com.renranex.roar.utils.AudioRoomHolder

/**
 * Advances the call time and countdown by one second and notifies observers.
 */
internal object ConnTimeTask : Runnable {

    override fun run() {
        val escortVoiceData = AudioRoomHolder.getEscortVoiceData()
        escortVoiceData.setConnTime(escortVoiceData.getConnTime() + 1)
        // The countdown stops at zero. From 3, three ticks notify 2, 1 and 0, and later ticks send
        // no countdown event.
        if (AudioRoomHolder.getEscortVoiceData().getCountDown() > 0) {
            val countDownData = AudioRoomHolder.getEscortVoiceData()
            countDownData.setCountDown(countDownData.getCountDown() - 1)
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_COUNT_DOWN_TIME_NOTIFY, AudioRoomHolder.getEscortVoiceData().getCountDown())
        }
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_CONN_TIME_NOTIFY, AudioRoomHolder.getEscortVoiceData().getConnTime())
        EscortVoiceFloatHolder.updateSuspensionFloatViewByTime(AudioRoomHolder.getEscortVoiceData().getConnTime())
    }
}
