package com.renranex.roar.ui.dialog

/**
 * Closes the share sheet a while after a QQ空间 share started.
 */
class DelayedHideTask(private val dialog: ShareRoomDialog) : Runnable {
    override fun run() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
