package com.renranex.roar.utils

import android.os.SystemClock
import com.growingio.android.sdk.collection.AbstractGrowingIO
import org.json.JSONObject

/**
 * Times the app's use for analytics: when it started, and which room the user is in and since
 * when. A start counts as a visit once the user stayed a minute (AppStartTask).
 */
object AppLaunchTracker {

    private const val VISIT_DELAY_MS = 60_000L

    private var startedAt = 0L
    private var roomId = 0
    private var roomEnteredAt = 0L

    /** Marks the start; returns how long to wait before the visit is reported (0: already reported). */
    fun startApp(): Long {
        if (startedAt != 0L) return 0
        startedAt = SystemClock.elapsedRealtime()
        return VISIT_DELAY_MS
    }

    fun onStarted() {
        AbstractGrowingIO.getInstance().track("AppVisit")
    }

    fun enterRoom(roomId: Int) {
        if (this.roomId == roomId) return
        leaveRoom()
        this.roomId = roomId
        roomEnteredAt = SystemClock.elapsedRealtime()
    }

    fun leaveRoom() {
        if (roomId == 0) return
        val seconds = (SystemClock.elapsedRealtime() - roomEnteredAt) / 1000
        AbstractGrowingIO.getInstance().track("RoomStay", JSONObject().put("RoomId", roomId).put("Seconds", seconds))
        roomId = 0
    }
}
