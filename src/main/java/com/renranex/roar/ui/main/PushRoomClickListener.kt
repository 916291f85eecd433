/*
 * On click, enters the audio room with the stored id and the push source label, printing any
 * NumberFormatException instead of letting it propagate.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.renranex.roar.utils.AudioRoomNavigator

class PushRoomClickListener(val activity: MainActivity, val roomId: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        try {
            AudioRoomNavigator.enterAudioRoom(roomId.toString(), "", activity, "推送")
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }
}
