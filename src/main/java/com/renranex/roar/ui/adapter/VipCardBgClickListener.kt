/*
 * Enters the room of the tapped VIP card from the tapped view's context.
 */
package com.renranex.roar.ui.adapter

import android.view.View
import com.renranex.roar.result.RoomVipCard
import com.renranex.roar.utils.AudioRoomNavigator

/**
 * A VIP card's picture: into the card's room.
 */
internal class VipCardBgClickListener(private val card: RoomVipCard?) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null card ends the tap here, and no room is entered.
        val roomId = card?.room_id ?: return
        AudioRoomNavigator.enterAudioRoom(roomId.toString(), "", v.context, "")
    }
}
