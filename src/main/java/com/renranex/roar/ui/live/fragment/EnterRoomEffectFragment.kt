package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The layer of the room screen where users' entrance effects play; it starts afresh in each room.
 */
class EnterRoomEffectFragment : Fragment() {

    fun onSkipRoom() {
    }
}
