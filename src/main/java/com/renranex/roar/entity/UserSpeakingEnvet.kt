package com.renranex.roar.entity

/**
 * A voice-volume report of one user in the room, kept per user while its speaking wave plays.
 * uid 0 stands for the local user until LiveRoomMicSeatListViewModel fills in the real id.
 */
class UserSpeakingEnvet(
    var uid: Int = 0,
    var volume: Int = 0
) {
    var isSpeaking: Boolean = false

    var seatNo: Int = 0

    /**
     * Milliseconds the user still counts as speaking; reset to 1700 by every report.
     */
    var animTotalTime: Int = 0

    /**
     * Milliseconds until the next wave may start.
     */
    var singleAnimTime: Int = 0
}
