package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.renranex.roar.utils.RoomManager;

/**
 * The room went live or closed: the seat layout is rebuilt from the room's stored info. The first
 * value arrives right after initView has built the layout, and setRoomViewType skips that one.
 */
class LiveRoomFlagObserver implements Observer<Boolean> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    LiveRoomFlagObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean live) {
        fragment.setRoomViewType(RoomManager.instance.getMResult());
    }
}
