package com.renranex.roar.ui.live.fragment;

/**
 * Taps on the large guest seat (seat 9), handled as on any mic seat.
 */
class GuestSeat85ClickListener extends MicSeatItemClickListener {

    GuestSeat85ClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
