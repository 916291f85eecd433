/*
 * Callback for a room request that returns BaseResult. It passes the HTTP response to the shared
 * ResultCallback handling and adds no behaviour of its own.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.BaseResult;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ResultCallback;

class BaseResponseCallback extends ResultCallback<BaseResult> {
    
    /**
     * Kept for parity with the other view-model callbacks; onResponse does not read it.
     */
    final LiveRoomAudioViewModel viewModel;
    
    BaseResponseCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        super.onResponse(call, response);
    }
    
}
