package com.renranex.roar.ui.live.fragment;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The speaking wave of a guest seat.
 */
class GuestSpeakingWaveCallback extends SeatSpeakingWaveCallback {

    GuestSpeakingWaveCallback(LiveRoomMicSeatListFragmentV2 fragment, SVGAImageView imageView) {
        super(imageView);
    }
}
