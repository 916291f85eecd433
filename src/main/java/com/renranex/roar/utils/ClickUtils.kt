package com.renranex.roar.utils

import android.os.SystemClock

/**
 * Guards buttons against repeated taps.
 */
object ClickUtils {

    private var lastValidClick = 0L

    /**
     * True when at least intervalMs have passed since the last tap it let through (which this one
     * then becomes); false for a tap that came sooner.
     */
    @JvmStatic
    fun isValidClick(intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastValidClick != 0L && now - lastValidClick < intervalMs) return false
        lastValidClick = now
        return true
    }
}
