package com.renranex.roar.ui.live.fragment;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The speaking wave of a radio seat.
 */
class RadioSpeakingWaveCallback extends SeatSpeakingWaveCallback {

    RadioSpeakingWaveCallback(LiveRoomMicSeatListFragmentV2 fragment, SVGAImageView imageView) {
        super(imageView);
    }
}
