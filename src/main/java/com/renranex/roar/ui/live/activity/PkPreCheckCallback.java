/*
 * Publishes a PK pre-check result to the view model's LiveData, but only when the server code is
 * 0.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.PkPreCheckResult;

import unnamed.ResultCallback;

class PkPreCheckCallback extends ResultCallback<PkPreCheckResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    PkPreCheckCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onSuccess(PkPreCheckResult pkPreCheckResult) {
        super.onSuccess(pkPreCheckResult);
        // A non-zero code leaves pkPreCheck untouched, so observers see no new value.
        if (pkPreCheckResult.getCode() == 0) {
            viewModel.pkPreCheck.setValue(pkPreCheckResult);
        }
    }
    
}
