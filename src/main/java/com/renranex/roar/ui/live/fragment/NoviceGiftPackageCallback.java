/*
 * Sets the view model's newUserRechargeBtnFlag from the novice recharge package request: the body
 * when the code is 0, otherwise null.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.NoviceRechargeGiftPackageResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoviceGiftPackageCallback implements Callback<NoviceRechargeGiftPackageResult> {

    final LiveRoomMsgListViewModel viewModel;

    NoviceGiftPackageCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<NoviceRechargeGiftPackageResult> call, Throwable t) {
        // A network failure clears the flag to null.
        viewModel.newUserRechargeBtnFlag.setValue(null);
    }

    @Override
    public void onResponse(Call<NoviceRechargeGiftPackageResult> call, Response<NoviceRechargeGiftPackageResult> response) {
        // A non-2xx response sets nothing, so the flag keeps its earlier value.
        if (response.isSuccessful()){
            if (response.body().getCode() == 0){
                viewModel.newUserRechargeBtnFlag.setValue(response.body());
            }else{
                viewModel.newUserRechargeBtnFlag.setValue(null);
            }
        }
    }
}
