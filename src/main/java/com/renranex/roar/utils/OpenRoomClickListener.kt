package com.renranex.roar.utils

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RoomData
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.ui.dialog.RoomChoiceDialog

internal class OpenRoomClickListener(
    val room: RoomData,
    val view: View
) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        // Reports the click to the analytics agent before any room logic runs.
        VdsAgent.onClick(this, v)
        // Only a non-live room of type 0 shows the choice dialog. Every other room is opened at
        // once through the repository.
        if (room.room_type == 0) {
            if (!room.live) {
                val roomChoiceDialog = RoomChoiceDialog(v.context, 0)
                roomChoiceDialog.setReslut(room.id)
                roomChoiceDialog.show()
                roomChoiceDialog.setOnDismissListener(RoomDialogDismissListener)
                return
            }
        }
        val call = RoomRepository.openRoom(room.id)
        call.enqueue(OpenRoomCallback(this))
    }
}
