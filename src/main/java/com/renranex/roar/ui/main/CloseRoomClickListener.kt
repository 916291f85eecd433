/*
 * On click, publishes the close-room-from-float issue key, dismisses the dialog, then records a
 * GrowingIO tracking event.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.TrackEvents

class CloseRoomClickListener(val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // This listener does not close the room itself; it only publishes the key through
        // ObserverCenter.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_CLOSE_ROOM_FROM_FLOAT)
        dialog.dismiss()
        AbstractGrowingIO.getInstance().track(TrackEvents.getD_UndercoverEscape())
    }
}
