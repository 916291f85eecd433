package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.SimpleUserResult;

import unnamed.ResultCallback;

/**
 * The user's own profile as this room sees it.
 */
class SimpleUserCallback extends ResultCallback<SimpleUserResult> {
    final LiveRoomAudioViewModel viewModel;

    SimpleUserCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }

    @Override
    public void onSuccess(SimpleUserResult result) {
        viewModel.simpleUser.setValue(result);
    }
}
