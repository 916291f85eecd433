package com.renranex.roar.ui.live.fragment;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The speaking wave of a small seat.
 */
class MicSeatSpeakingWaveCallback extends SeatSpeakingWaveCallback {

    MicSeatSpeakingWaveCallback(LiveRoomMicSeatListFragmentV2 fragment, SVGAImageView imageView) {
        super(imageView);
    }
}
