package com.renranex.roar.entity

/**
 * One entry of the leaderboards (日/周/月, received and sent), handed whole to
 * gotoRoomOrMainPage: the user, the score, and the live room the user is in (0 when none).
 */
class RankData {
    var user_id: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var score: Long = 0
    var room_id: Int = 0
}
