package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * Interim form of the room PK fragment (the real one waits in build/not-built.txt): an empty
 * fragment with the calls the room screen makes.
 */
class RoomPKFragment : Fragment() {

    fun onSkipRoom() {
    }
}
