/*
 * Hands every enter-room response, after base handling, to the view model's
 * handleEnterRoomResponse. No status check is made here, so that method gets failed responses too.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.entity.UserEnterResponse;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseCallback;

class UserEnterCallback extends BaseCallback<UserEnterResponse> {

    final LiveRoomMsgListViewModel viewModel;

    UserEnterCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<UserEnterResponse> call, Response<UserEnterResponse> response) {
        super.onResponse(call, response);
        viewModel.handleEnterRoomResponse(response);
    }
}
