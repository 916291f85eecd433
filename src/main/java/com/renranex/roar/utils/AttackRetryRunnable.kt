package com.renranex.roar.utils

import android.os.Message
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListFragmentV2

/** An attack on a seat whose queue was just dropped, tried again once its animation stopped. */
internal class AttackRetryRunnable(
    private val seat: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder,
    private val scoreChange: com.renranex.roar.entity.Message.TeamFightScoreChange
) : Runnable {
    override fun run() {
        AudioPlayerHolder.playAttackAnim(seat, scoreChange)
    }
}
