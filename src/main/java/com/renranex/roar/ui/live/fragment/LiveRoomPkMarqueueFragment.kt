package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The room screen's marquee of room PK results; it starts afresh in each room.
 */
class LiveRoomPkMarqueueFragment : Fragment() {

    fun onSkipRoom() {
    }
}
