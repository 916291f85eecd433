package com.renranex.roar.ui.live.fragment;

/**
 * Taps on the host's seat of the team fight, handled as on any mic seat.
 */
class HosterPkSeatClickListener extends MicSeatItemClickListener {

    HosterPkSeatClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
