package com.renranex.roar.ui.dialog

import android.content.DialogInterface
import com.renranex.roar.utils.TrackEvents

/**
 * The share sheet closed: the next share is no longer one from the room's share button.
 */
object DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        TrackEvents.shareRoomButtonFlag = false
    }
}
