package com.renranex.roar.ui.live.fragment;

/**
 * Taps on the host's small seat of the spy and PK layout, handled as on any mic seat.
 */
class MicSeat38ClickListener extends MicSeatItemClickListener {

    MicSeat38ClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
