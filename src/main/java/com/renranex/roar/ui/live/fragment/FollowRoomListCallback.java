/*
 * Handles the followed-room list response: a good body is stored in CacheStore, and then
 * ObserverCenter announces the follow-room-list key so subscribers can read the cache.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.FollowRoomListResult;
import com.renranex.roar.storage.cache.CacheStore;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseCallback;

class FollowRoomListCallback extends BaseCallback<FollowRoomListResult> {

    final LiveRoomTitleViewModel viewModel;

    FollowRoomListCallback(LiveRoomTitleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<FollowRoomListResult> call, Throwable t) {
        // A failed call only gets the base handling, and the cache keeps its earlier list.
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<FollowRoomListResult> call, Response<FollowRoomListResult> response) {
        super.onResponse(call, response);
        // A non-2xx status, a null body or any code other than 0 skips both the store and the
        // notification.
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0){
            CacheStore.addFollowRoomList(response.body());
            // The notice is sent after the store, so listeners see the new list.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FOLLOW_ROOM_LIST_CHACHE);
        }
    }
}
