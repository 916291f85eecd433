package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.renranex.roar.result.LiveRoomInfoResult;

/**
 * Each room info snapshot from the server is drawn on the seats.
 */
class LiveRoomInfoObserver implements Observer<LiveRoomInfoResult> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    LiveRoomInfoObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(LiveRoomInfoResult result) {
        fragment.updateListSeatView(result);
    }
}
