package com.renranex.roar.utils

import java.util.Timer

/**
 * The room screen's own timer, cancelled when the screen ends.
 */
object RoomTimerManager {

    private var timer: Timer? = null

    fun closeTimer() {
        timer?.cancel()
        timer = null
    }
}
