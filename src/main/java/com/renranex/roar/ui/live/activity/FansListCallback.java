package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.FansListResult;

import unnamed.ResultCallback;

/**
 * The user's fans, loaded again after a follow notice; the base handling only.
 */
class FansListCallback extends ResultCallback<FansListResult> {
    final LiveRoomAudioViewModel viewModel;

    FansListCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
}
