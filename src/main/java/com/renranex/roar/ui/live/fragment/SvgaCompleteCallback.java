package com.renranex.roar.ui.live.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import unnamed.LiveRoomMicSeatListFragmentBinding;

/**
 * Plays the parsed rocket SVGA on a loop.
 */
class SvgaCompleteCallback implements SVGAParser.ParseCompletion {

    final LiveRoomMicSeatListFragmentV2 fragment;

    SvgaCompleteCallback(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Skipped while it is already animating, so a later parse does not restart it.
        if (((LiveRoomMicSeatListFragmentBinding) fragment.binding).rocketSvgaView != null && !((LiveRoomMicSeatListFragmentBinding) fragment.binding).rocketSvgaView.isAnimating()) {
            ((LiveRoomMicSeatListFragmentBinding) fragment.binding).rocketSvgaView.setVisibility(View.VISIBLE);
            SVGADrawable drawable = new SVGADrawable(videoItem);
            ((LiveRoomMicSeatListFragmentBinding) fragment.binding).rocketSvgaView.setImageDrawable(drawable);
            ((LiveRoomMicSeatListFragmentBinding) fragment.binding).rocketSvgaView.setLoops(Integer.MAX_VALUE);
            ((LiveRoomMicSeatListFragmentBinding) fragment.binding).rocketSvgaView.startAnimation();
        }
    }

    /**
     * A parse error leaves the view as it is.
     */
    @Override
    public void onError() {

    }
}
