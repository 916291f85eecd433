/*
 * Plays the rocket tail animation once SVGA parsing completes. The tail view is shown, given a
 * drawable built from the parsed item, set to loop Integer.MAX_VALUE times and started. A parse
 * error does nothing.
 */
package com.renranex.roar.ui.live.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import unnamed.LiveRoomMicSeatListFragmentV2Binding;

class SvgaCompleteCallback implements SVGAParser.ParseCompletion {

    final LiveRoomMicSeatListFragmentV2 fragment;

    SvgaCompleteCallback(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Skips when the tail view is absent or already animating, so a repeated parse does not
        // restart a running tail.
        if (((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTailView != null && !((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTailView.isAnimating()) {
            ((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTailView.setVisibility(View.VISIBLE);
            SVGADrawable drawable = new SVGADrawable(videoItem);
            ((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTailView.setImageDrawable(drawable);
            ((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTailView.setLoops(Integer.MAX_VALUE);
            ((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTailView.startAnimation();
        }
    }

    @Override
    public void onError() {

    }
}
