/*
 * Checks the result of a content moderation request. When the content passes, it sets datingState
 * to true; otherwise it shows a content-violation toast.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.ShuMeiRetResult;
import com.renranex.roar.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShuMeiCheckCallback implements Callback<ShuMeiRetResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    ShuMeiCheckCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onFailure(Call<ShuMeiRetResult> call, Throwable t) {
        // A network failure is treated the same as rejected content and shows the violation toast.
        ToastUtils.showToast("内容违规，发送失败");
    }
    
    @Override
    public void onResponse(Call<ShuMeiRetResult> call, Response<ShuMeiRetResult> response) {
        if (response.isSuccessful()) {
            // Only code 1100 is acted on; a null body or another code on a 2xx response leaves
            // state unchanged and shows no toast.
            if (response.body() != null && response.body().getCode() == 1100) {
                // Any risk level other than REJECT counts as a pass.
                if (!response.body().getRiskLevel().equals("REJECT")) {
                    viewModel.datingState.setValue(true);
                } else {
                    ToastUtils.showToast("内容违规，发送失败");
                }
            }
        } else {
            ToastUtils.showToast("内容违规，发送失败");
        }
    }
    
}
