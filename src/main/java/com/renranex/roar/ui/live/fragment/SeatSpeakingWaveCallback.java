package com.renranex.roar.ui.live.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays the decoded speaking wave once on a seat. Later speaking events replay it from the
 * view's drawable (LiveRoomMicSeatListFragmentV2.onUserSpeaking).
 */
class SeatSpeakingWaveCallback implements SVGAParser.ParseCompletion {

    final SVGAImageView imageView;

    SeatSpeakingWaveCallback(SVGAImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        imageView.setImageDrawable(new SVGADrawable(videoItem));
        imageView.setVisibility(View.VISIBLE);
        imageView.setLoops(1);
        imageView.startAnimation();
    }

    /**
     * Without the wave asset the tag is cleared, so the next speaking event asks for it again.
     */
    @Override
    public void onError() {
        imageView.setTag(null);
    }
}
