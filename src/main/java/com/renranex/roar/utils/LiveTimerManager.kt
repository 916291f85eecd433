package com.renranex.roar.utils

import java.util.Timer

/**
 * The live room's timer, cancelled when the room screen ends.
 */
object LiveTimerManager {

    private var timer: Timer? = null

    fun closeTimer() {
        timer?.cancel()
        timer = null
    }
}
