package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.utils.RoomInfoLoader;
import com.renranex.roar.utils.RoomManager;

/**
 * Two seconds after the room went live, its info is loaded again and the seat layout rebuilt.
 */
class RoomLiveNotifyRunnable implements Runnable {

    final LiveRoomMicSeatListFragmentV2 fragment;
    final String roomId;

    RoomLiveNotifyRunnable(LiveRoomMicSeatListFragmentV2 fragment, String roomId) {
        this.fragment = fragment;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        RoomInfoLoader.instance.getCurrentRoomInfo(roomId, RoomManager.instance.getRoomPass(), new RoomInfoLoadCallback(fragment));
    }
}
