/*
 * Stops MainActivity's live audio service, then dismisses the confirm dialog that was clicked.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.renranex.roar.ui.dialog.ConfirmDialog

class StopAudioServiceClickListener(val activity: MainActivity, val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.stopLiveAudioService()
        dialog.dismiss()
    }
}
