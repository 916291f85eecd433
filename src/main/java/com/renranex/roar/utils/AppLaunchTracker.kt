package com.renranex.roar.utils

/**
 * Keeps which room the user is in and since when, for the logs: entering a room starts its clock,
 * leaving it logs how long the stay was.
 */
object AppLaunchTracker {

    private const val TAG = "AppLaunchTracker"

    private var roomId = 0
    private var enterTime = 0L

    /** How long a start must last to count as a visit (AppStartTask). */
    private const val VISIT_DELAY_MS = 60_000L

    private var startTime = 0L

    /** Marks the app's start; the delay after which the visit is reported, or 0 once it was. */
    fun startApp(): Long {
        if (startTime != 0L) return 0
        startTime = System.currentTimeMillis()
        return VISIT_DELAY_MS
    }

    fun onStarted() {
        LogUtils.i(TAG, "visit after ${(System.currentTimeMillis() - startTime) / 1000} s")
    }

    fun enterRoom(roomId: Int) {
        if (this.roomId == roomId && enterTime != 0L) {
            return
        }
        this.roomId = roomId
        enterTime = System.currentTimeMillis()
        LogUtils.i(TAG, "enter room $roomId")
    }

    fun leaveRoom() {
        if (enterTime == 0L) {
            return
        }
        LogUtils.i(TAG, "leave room $roomId after ${(System.currentTimeMillis() - enterTime) / 1000} s")
        roomId = 0
        enterTime = 0L
    }
}
