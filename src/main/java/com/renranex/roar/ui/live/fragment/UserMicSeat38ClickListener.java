package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * Sends single and double taps on a small seat of the spy and PK layout to the fragment's handlers.
 */
class UserMicSeat38ClickListener extends LiveRoomMicSeatListFragmentV2.DoubleTapClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    UserMicSeat38ClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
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
