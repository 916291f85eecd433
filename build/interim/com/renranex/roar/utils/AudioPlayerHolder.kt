package com.renranex.roar.utils

import android.view.View
import com.renranex.roar.entity.Message
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListFragmentV2

/**
 * Interim form of the team-fight view holder (the real one waits in build/not-built.txt): the
 * release the room service calls when a room ends, and the calls of the seat fragment. Seats show
 * their gift total or score; the team-fight views and effects wait for the real holder.
 */
object AudioPlayerHolder {

    @JvmField
    val instance: AudioPlayerHolder = this

    fun release() {
    }

    fun setView(view: View) {
    }

    fun addChatInfoSeatView(view: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder) {
    }

    fun attackView(teamPkSeatView: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder, prop: LiveRoomInfoResult.AdditionalProp?) {
    }

    fun onTeamFightAttack(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
    }

    fun onTeamFightDead(userKilled: Message.TeamFightUserKilled, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
    }

    fun onTeamFightTreament(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
    }

    fun onTeamFightUserNewScore(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
    }

    fun onTeamFightTransfer(scoreChange: Message.TeamFightScoreChange, userViewList: Map<Int, LiveRoomMicSeatListFragmentV2.BaseSeatHolder>) {
    }

    fun setFightValue(baseSeatView: LiveRoomMicSeatListFragmentV2.BaseSeatHolder, profile: LiveRoomInfoResult.AdditionalProp.ChatInfo?) {
        (baseSeatView as? LiveRoomMicSeatListFragmentV2.UserSeatHolder)?.coinsTv?.text = "${profile?.coins ?: 0}"
    }

    fun setFightValue(baseSeatView: LiveRoomMicSeatListFragmentV2.BaseSeatHolder, score: Int) {
        (baseSeatView as? LiveRoomMicSeatListFragmentV2.UserSeatHolder)?.coinsTv?.text = "$score"
    }

    fun isVsWithSeatNo(seatNo: Int): String = if (seatNo in 1..4) "RED" else "BLUE"
}
