package com.renranex.roar.fragment

import androidx.fragment.app.Fragment

/**
 * The room's ban lists. Its kinds name what a host or admin does to a user from the user card.
 */
class RoomBlackListFragment : Fragment() {

    companion object {
        /** Taken down from the mic. */
        @JvmStatic
        val KICK_PEOPLE_TYPE = "kick"

        /** Banned from speaking in the room. */
        @JvmStatic
        val SHUTUP_PEOPLE = "shutup"

        /** Put out of the room. */
        @JvmStatic
        val FUCK_OFF_PEOPLE_TYPE = "fuckoff"
    }
}
