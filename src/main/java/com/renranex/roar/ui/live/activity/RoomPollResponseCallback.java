/*
 * Stores the room's poll result in RoomManager when the server code is 0, and logs the server
 * message for other codes.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.RoomPollResult;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.RoomManager;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ResultCallback;

class RoomPollResponseCallback extends ResultCallback<RoomPollResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    RoomPollResponseCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onFailure(Call<RoomPollResult> call, Throwable t) {
        LogUtils.i("http Failure", t.getMessage());
    }
    
    @Override
    public void onResponse(Call<RoomPollResult> call, Response<RoomPollResult> response) {
        super.onResponse(call, response);
        // A null body, for example on a non-2xx status, is ignored after the default handling.
        if (response.body() != null) {
            if (response.body().getCode() == 0) {
                // 保存投票结果
                RoomManager.I.setMPollResult(response.body());
            } else {
                LogUtils.i("http", response.body().getServerMsg());
            }
        }
    }
    
}
