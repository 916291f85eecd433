/*
 * Counts the fight down and writes the time left into the text view as mm:ss on each tick. The
 * shown value never exceeds seconds, and it ends on 00:00.
 */
package com.renranex.roar.utils

import android.os.CountDownTimer
import android.widget.TextView

/** The countdown of the fight, "mm:ss". */
internal class HarmTimer(private val view: TextView, private val seconds: Long, millis: Long, interval: Long) :
    CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {
        show(minOf(seconds, millisUntilFinished / 1000))
    }

    override fun onFinish() {
        show(0)
    }

    private fun show(left: Long) {
        // For example, 125 s left shows 02:05.
        view.text = String.format("%02d:%02d", left / 60, left % 60)
    }
}
