package com.renranex.roar.ui.live.fragment;

/**
 * Taps on the host's seat, handled as on any mic seat.
 */
class HosterSeatClickListener extends MicSeatItemClickListener {

    HosterSeatClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
