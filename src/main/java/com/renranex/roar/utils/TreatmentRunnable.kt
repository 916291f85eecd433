package com.renranex.roar.utils

import com.renranex.roar.entity.TeamFightAttackAnimTask
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListFragmentV2

/** 治疗: the seat gets a queue holding the treatment, played on its next tick. */
internal class TreatmentRunnable(
    private val seat: LiveRoomMicSeatListFragmentV2.TeamFightSeatHolder,
    private val task: TeamFightAttackAnimTask
) : Runnable {
    override fun run() {
        seat.teamFightSvga.tag = mutableListOf(task)
    }
}
