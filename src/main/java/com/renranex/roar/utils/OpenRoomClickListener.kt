/*
 * Handles a tap on a room card. It first reports the click to the analytics agent. It then enters
 * a live room directly, offers a RoomChoiceDialog for a not-live room of type 0, or otherwise asks
 * the server to open the room and hands the reply to OpenRoomCallback.
 */
package com.renranex.roar.utils

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RoomData
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.ui.dialog.RoomChoiceDialog

internal open class OpenRoomClickListener(
    val room: RoomData,
    val view: View?
) : View.OnClickListener {

    /**
     * Where the room is entered from (the card's tag); the enter-room source when there is none.
     */
    var topTag: String? = null

    constructor(topTag: String?, room: RoomData, view: View) : this(room, view) {
        this.topTag = topTag
    }

    constructor(room: RoomData) : this(room, null)

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // A live room is entered at once.
        if (room.live) {
            AudioRoomNavigator.enterAudioRoom(room.id.toString(), "", v.context, source())
            return
        }
        // This is reached only when the room is not live, so a room_type of 0 gets the choice
        // dialog rather than the open-room request.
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
        // OpenRoomCallback receives this listener, which gives it access to room and source(),
        // along with the tapped view's context.
        call.enqueue(OpenRoomCallback(this, v.context))
    }

    /**
     * A non-empty topTag wins. A null or empty topTag falls back to the tracked enter-room source,
     * and to an empty string when that is null.
     */
    fun source(): String = if (topTag.isNullOrEmpty()) TrackEvents.getEnterRoomSource() ?: "" else topTag!!
}
