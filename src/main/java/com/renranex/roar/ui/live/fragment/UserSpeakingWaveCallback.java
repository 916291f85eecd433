package com.renranex.roar.ui.live.fragment;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * The speaking wave of a user seat.
 */
class UserSpeakingWaveCallback extends SeatSpeakingWaveCallback {

    UserSpeakingWaveCallback(LiveRoomMicSeatListFragmentV2 fragment, SVGAImageView imageView) {
        super(imageView);
    }
}
