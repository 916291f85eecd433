package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.utils.RoomInfoLoader;

/**
 * The team fight's MVP changed: the reloaded room info is drawn on the seats, which shows the MVP
 * tag on the new MVP's seat.
 */
class MvpRoomInfoCallback implements RoomInfoLoader.OnRoomInfoLoadListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    MvpRoomInfoCallback(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadSuccess(LiveRoomInfoResult result) {
        fragment.updateListSeatView(result);
    }
}
