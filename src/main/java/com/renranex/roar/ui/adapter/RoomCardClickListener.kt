/*
 * Enters the held room, passing its id as a string and the source tag "新用户Banner", once VdsAgent
 * has the click.
 */
package com.renranex.roar.ui.adapter

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RoomData
import com.renranex.roar.utils.AudioRoomNavigator

/**
 * The new-user banner: enters its room.
 */
internal class RoomCardClickListener(private val room: RoomData) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The tapped view's context is handed to the navigator, so the room opens from the screen
        // that shows the banner.
        AudioRoomNavigator.enterAudioRoom(room.id.toString(), "", v.context, "新用户Banner")
    }
}
