/*
 * After room info loads, tells layout-update subscribers and then sets the fragment's room view
 * type.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.utils.RoomInfoLoader;
import com.renranex.roar.utils.RoomManager;

class RoomInfoLoadCallback implements RoomInfoLoader.OnRoomInfoLoadListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    RoomInfoLoadCallback(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadSuccess(LiveRoomInfoResult result) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_LAYOUT);
        // The view type comes from RoomManager's stored result, not from the result argument
        // passed to this callback.
        fragment.setRoomViewType(RoomManager.INSTANCE.getMResult());
    }
}
