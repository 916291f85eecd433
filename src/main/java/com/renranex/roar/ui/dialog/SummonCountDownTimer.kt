/*
 * Countdown that writes the remaining seconds into the dialog's downTimer view on each tick. When
 * time runs out, it dismisses the dialog while allowing state loss.
 */
package com.renranex.roar.ui.dialog

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView
import com.renranex.roar.R

class SummonCountDownTimer(private val dialog: SummonResponseDialog, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        dialog.dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 4999 ms shows "4s". The safe call skips the update when
        // the dialog has no view.
        dialog.view?.findViewById<TextView>(R.id.downTimer)?.text = "${millisUntilFinished / 1000}s"
    }
}
