/*
 * Handles the loaded list of rooms the user follows. On success it caches the list in CacheStore
 * and broadcasts ISSUE_KEY_FOLLOW_ROOM_LIST_CHACHE. Failures are left to ResultCallback.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.FollowRoomListResult;
import com.renranex.roar.storage.cache.CacheStore;

import unnamed.ResultCallback;

/**
 * The rooms the user follows: cached, and their listeners told.
 */
class FollowRoomListCallback extends ResultCallback<FollowRoomListResult> {
    final LiveRoomAudioViewModel viewModel;

    FollowRoomListCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }

    @Override
    public void onSuccess(FollowRoomListResult result) {
        CacheStore.addFollowRoomList(result);
        // Sent after the cache write, so observers reading CacheStore on this notice find the new
        // list.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FOLLOW_ROOM_LIST_CHACHE);
    }
}
