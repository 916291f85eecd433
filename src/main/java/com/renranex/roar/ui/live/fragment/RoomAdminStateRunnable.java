/*
 * When run, announces ISSUE_KEY_GET_ROOM_ADMIN_STATE through ObserverCenter with no payload, so
 * each subscriber to that key is told.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;

class RoomAdminStateRunnable implements Runnable {

    final LiveRoomMicSeatListFragmentV2 fragment;

    RoomAdminStateRunnable(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_GET_ROOM_ADMIN_STATE);
    }
}
