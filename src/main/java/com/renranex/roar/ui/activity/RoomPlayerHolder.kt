package com.renranex.roar.ui.activity

import com.renranex.roar.utils.AudioPlayer

/** The player of the rooms' sound clips, stopped as the main screen goes. */
object RoomPlayerHolder {
    @JvmStatic
    fun onDestroy() {
        AudioPlayer.getInstance().stop()
    }
}
