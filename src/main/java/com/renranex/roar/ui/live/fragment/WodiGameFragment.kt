package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The layer of the room screen for the spy game (谁是卧底); SEAT_TYPE names the argument with its seat layout.
 */
class WodiGameFragment : Fragment() {

    companion object {
        @JvmStatic
        val SEAT_TYPE = "seat_type"
    }
}
