package com.renranex.roar.ui.live.fragment;

/**
 * Taps on the radio host's seat, handled as on any mic seat.
 */
class RadioSeatClickListener extends MicSeatItemClickListener {

    RadioSeatClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
