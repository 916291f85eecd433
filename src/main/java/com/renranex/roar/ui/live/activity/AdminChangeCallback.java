package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.BaseResult;

import unnamed.ResultCallback;

/**
 * A user set as admin or cancelled from the card: the room's admins are loaded again, so the card
 * opened next offers the new label.
 */
class AdminChangeCallback extends ResultCallback<BaseResult> {

    final LiveRoomAudioViewModel viewModel;

    AdminChangeCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }

    @Override
    public void onSuccess(BaseResult result) {
        viewModel.loadAdmins();
    }
}
