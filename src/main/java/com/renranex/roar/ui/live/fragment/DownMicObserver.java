package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

/**
 * The user is to leave the mic (ISSUE_DOWN_MIC): the seat is given back to the server.
 */
class DownMicObserver implements Observer<Boolean> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    DownMicObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean value) {
        fragment.getViewModel().downMic();
    }
}
