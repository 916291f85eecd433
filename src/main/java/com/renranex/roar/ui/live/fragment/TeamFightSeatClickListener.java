package com.renranex.roar.ui.live.fragment;

/**
 * Taps on a team-fight seat, handled as on any mic seat.
 */
class TeamFightSeatClickListener extends MicSeatItemClickListener {

    TeamFightSeatClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
