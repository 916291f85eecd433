/*
 * Handles the follow-room response for the room title. On code 0 it hides the follow button and
 * asks for the followed-room list again; any other code shows the server message as a toast.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.BaseCallback;

class RoomTitleFollowCallback extends BaseCallback<BaseResult> {

    final LiveRoomTitleViewModel viewModel;

    RoomTitleFollowCallback(LiveRoomTitleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResult> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        super.onResponse(call, response);
        // A non-2xx response or a null body is ignored without a message, and the follow button
        // stays as it was.
        if (response.isSuccessful()){
            if(response.body()!=null && response.body().getCode()==0){
                viewModel.showFollowButton.setValue(false);
                //更改后重新请求
                viewModel.requestFollowRoomList();
            }else if(response.body()!=null){
                ToastUtils.showToast(response.body().getServerMsg());
            }
        }
    }
}
