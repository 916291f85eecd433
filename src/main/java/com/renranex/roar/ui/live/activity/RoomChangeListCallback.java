/*
 * Publishes a fetched room change list to the view model's roomChangeList LiveData.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.RoomChangeListResult;

import unnamed.ResultCallback;

class RoomChangeListCallback extends ResultCallback<RoomChangeListResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    RoomChangeListCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onSuccess(RoomChangeListResult roomChangeListResult) {
        super.onSuccess(roomChangeListResult);
        // The value is set even when the list is null or empty; the observers check for that.
        viewModel.roomChangeList.setValue(roomChangeListResult);
    }
    
}
