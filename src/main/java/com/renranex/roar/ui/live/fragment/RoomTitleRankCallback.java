/*
 * Stores a room user-rank response in the title view model's roomUserRank when its code is 0.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.RoomUserRankResult;
import com.renranex.roar.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseCallback;

class RoomTitleRankCallback extends BaseCallback<RoomUserRankResult> {

    final LiveRoomTitleViewModel viewModel;

    RoomTitleRankCallback(LiveRoomTitleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<RoomUserRankResult> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<RoomUserRankResult> call, Response<RoomUserRankResult> response) {
        super.onResponse(call, response);
        // Only the body is checked, not the HTTP status. Any response with a body is read, and a
        // non-zero code is only logged under the http tag, so the previous rank stays.
        if (response.body() != null){
            if (response.body().getCode() == 0){
                viewModel.roomUserRank.setValue(response.body());
            }else{
                LogUtils.i("http",response.body().getServerMsg());
            }
        }
    }
}
