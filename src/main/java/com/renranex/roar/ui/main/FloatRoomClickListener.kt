/*
 * The room is entered with an empty second argument and 悬浮窗 as the source label.
 */
package com.renranex.roar.ui.main

import android.view.View
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.RoomManager
import unnamed.ActivityManager2

/** The room bubble tapped: back into the room it stands for. */
class FloatRoomClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The current room's id is used when there is one, and the last room id otherwise.
        val roomId = RoomManager.mResult?.id ?: RoomManager.lastRoomId
        // The top activity is used as the context when there is one, else MainActivity.
        val context = ActivityManager2.instance().topActivity ?: activity
        AudioRoomNavigator.enterAudioRoom(roomId.toString(), "", context, "悬浮窗")
    }
}
