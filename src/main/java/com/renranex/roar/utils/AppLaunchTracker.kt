package com.renranex.roar.utils

/**
 * Keeps which room the user is in and since when, for the logs: entering a room starts its clock,
 * leaving it logs how long the stay was.
 */
object AppLaunchTracker {

    private const val TAG = "AppLaunchTracker"

    private var roomId = 0
    private var enterTime = 0L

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
