/*
 * Publishes a fetched room list to the view model's roomSlideList LiveData, which feeds the swipe
 * list.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.RoomChangeListResult;

import unnamed.ResultCallback;

class RoomFollowListCallback extends ResultCallback<RoomChangeListResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    RoomFollowListCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onSuccess(RoomChangeListResult roomChangeListResult) {
        super.onSuccess(roomChangeListResult);
        // Null or empty results are passed through too; RoomListSetObserver filters them.
        viewModel.roomSlideList.setValue(roomChangeListResult);
    }
    
}
