/*
 * Shows a PK countdown as 倒计时 mm:ss on each tick, capped at time seconds, and shows 00:00 at the
 * finish; a null view shows nothing.
 */
package com.renranex.roar.ui.live.fragment

import android.os.CountDownTimer
import android.widget.TextView

/** PK倒计时: "倒计时 mm:ss" of the seconds left, 00:00 at the end. */
class PkCountDownTimer(private val view: TextView?, private val time: Long, millis: Long, interval: Long) : CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {
        // For example, 75400 ms left shows 01:15.
        show(minOf(time, millisUntilFinished / 1000))
    }

    override fun onFinish() {
        show(0)
    }

    private fun show(seconds: Long) {
        view?.text = String.format("倒计时 %02d:%02d", seconds / 60, seconds % 60)
    }
}
