/*
 * Shows a dialog with a fixed welcome line, the server's message under it and a single dismiss
 * button.
 */
package com.renranex.roar.ui.main

import androidx.lifecycle.Observer
import com.renranex.roar.result.RegressionUserResult
import com.renranex.roar.ui.dialog.ConfirmDialog

/** A returning user is welcomed back with what the server says. */
class RegressionUserObserver(private val activity: MainActivity) : Observer<RegressionUserResult> {
    override fun onChanged(t: RegressionUserResult?) {
        val msg = t?.serverMsg
        // No dialog is shown for a null result, an empty message or an activity that is finishing.
        if (t == null || msg.isNullOrEmpty() || activity.isFinishing) return
        val dialog = ConfirmDialog(activity)
        dialog.setContentText("欢迎回来")
        dialog.setViceContentText(msg)
        dialog.setOnlyConfrimButton("知道了")
        dialog.show()
    }
}
