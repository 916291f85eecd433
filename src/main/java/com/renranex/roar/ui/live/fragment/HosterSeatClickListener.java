package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * Sends single and double taps on the host's seat to the fragment's handlers.
 */
class HosterSeatClickListener extends LiveRoomMicSeatListFragmentV2.DoubleTapClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    HosterSeatClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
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
