/*
 * Gives each refreshed enter-room response, after the base callback's handling, to the same
 * handleEnterRoomResponse used for the first enter, with no status check of its own.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.entity.UserEnterResponse;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseCallback;

class UserEnterRefreshCallback extends BaseCallback<UserEnterResponse> {

    final LiveRoomMsgListViewModel viewModel;

    UserEnterRefreshCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<UserEnterResponse> call, Response<UserEnterResponse> response) {
        super.onResponse(call, response);
        viewModel.handleEnterRoomResponse(response);
    }
}
