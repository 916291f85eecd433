package com.renranex.roar.utils

/**
 * The one-key reply bar at the top of the screen; while it shows, no private-message banner
 * covers it.
 */
object OneKeyReplayUtil {

    private var showView = false

    fun isShowView(): Boolean = showView
}
