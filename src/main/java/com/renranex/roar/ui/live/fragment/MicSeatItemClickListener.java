/*
 * Sends single and double taps on a mic seat to the fragment's micSingleClick and micDoubleClick
 * handlers.
 */
package com.renranex.roar.ui.live.fragment;

import android.view.View;

class MicSeatItemClickListener extends LiveRoomMicSeatListFragmentV2.DoubleTapClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    MicSeatItemClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        // The qualified super call is needed because DoubleTapClickListener is an inner class and
        // needs an enclosing fragment.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSingleClick(View v) {
        fragment.micSingleClick(v);
    }

    @Override
    public void onDoubleClick(View v) {
        fragment.micDoubleClick(v);
    }
}
