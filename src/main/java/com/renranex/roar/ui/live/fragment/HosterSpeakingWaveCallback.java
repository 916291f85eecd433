package com.renranex.roar.ui.live.fragment;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The speaking wave of a host seat.
 */
class HosterSpeakingWaveCallback extends SeatSpeakingWaveCallback {

    HosterSpeakingWaveCallback(LiveRoomMicSeatListFragmentV2 fragment, SVGAImageView imageView) {
        super(imageView);
    }
}
