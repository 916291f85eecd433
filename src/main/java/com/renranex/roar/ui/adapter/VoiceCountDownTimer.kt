package com.renranex.roar.ui.adapter

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Counts a voice clip down on its row, second by second, and shows the full length again at the
 * end.
 */
class VoiceCountDownTimer(private val timeView: TextView?, private val length: Int, millis: Long, interval: Long) :
    CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {
        timeView?.text = "${millisUntilFinished / 1000}'"
    }

    override fun onFinish() {
        timeView?.text = "$length'"
    }
}
