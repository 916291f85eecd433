/*
 * When a room request comes back with an HTTP success status, closes the full-screen service
 * dialog.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ServiceDialogManager;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ResultCallback;

class DismissServiceDialogCallback extends ResultCallback<BaseResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    DismissServiceDialogCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        super.onResponse(call, response);
        // The check is on the HTTP status only, so the dialog also closes when the body reports a
        // server-side error code.
        if (response.isSuccessful()) ServiceDialogManager.getInstance().dismissFullServiceDialog();
    }
    
}
