package com.renranex.roar.utils

import android.widget.TextView
import com.renranex.roar.result.LiveRoomInfoResult

/** The countdown from freshly loaded room info (left_time in ms). */
internal class RoomInfoRefreshCallback(private val downTimeView: TextView?) : RoomInfoLoader.RoomInfoLoadCallback {
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        AudioPlayerHolder.handleDownTimer((result.roomGameData?.data?.left_time ?: 0L) / 1000, downTimeView)
    }
}
