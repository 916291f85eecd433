package com.renranex.roar.ui.live.fragment;

/**
 * Taps on a guest seat of the radio layout, handled as on any mic seat.
 */
class RadioGuestSeatClickListener extends MicSeatItemClickListener {

    RadioGuestSeatClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
