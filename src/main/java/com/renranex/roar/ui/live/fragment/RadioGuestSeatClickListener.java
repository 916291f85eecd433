package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * Sends single and double taps on a guest seat of the radio layout to the fragment's handlers.
 */
class RadioGuestSeatClickListener extends LiveRoomMicSeatListFragmentV2.DoubleTapClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    RadioGuestSeatClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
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
