/*
 * Turns on automatic connection retry, enters the given room with the undercover game source
 * label, then dismisses the dialog. The flag is set before entry so it is already on when the room
 * connects.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.RoomConnectionManager

class UndercoverEnterClickListener(val activity: MainActivity, val roomId: String, val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        RoomConnectionManager.instance.setAutoRetryConnFlag(true)
        AudioRoomNavigator.enterAudioRoom(roomId, "", activity, "卧底游戏")
        dialog.dismiss()
    }
}
