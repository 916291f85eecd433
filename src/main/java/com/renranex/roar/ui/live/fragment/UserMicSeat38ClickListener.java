package com.renranex.roar.ui.live.fragment;

/**
 * Taps on a small seat of the spy and PK layout, handled as on any mic seat.
 */
class UserMicSeat38ClickListener extends MicSeatItemClickListener {

    UserMicSeat38ClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
