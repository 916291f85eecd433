/*
 * Puts the result of a room user-rank request into the view model's roomUserRank value, after the
 * base callback has handled the response.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.RoomUserRankResult;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseCallback;

class CurrentRoomRankCallback extends BaseCallback<RoomUserRankResult> {

    final CurrentRoomRankViewModel viewModel;

    CurrentRoomRankCallback(CurrentRoomRankViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<RoomUserRankResult> call, Response<RoomUserRankResult> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()){
            viewModel.roomUserRank.setValue(response.body());
        }else{
            viewModel.roomUserRank.setValue(null);
        }
    }
}
