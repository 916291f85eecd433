/*
 * Success callback that only hands the result to the default ResultCallback handling.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.BaseResult;

import unnamed.ResultCallback;

class RoomAudioResultCallbackTwo extends ResultCallback<BaseResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    RoomAudioResultCallbackTwo(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onSuccess(BaseResult baseResult) {
        super.onSuccess(baseResult);
    }
    
}
