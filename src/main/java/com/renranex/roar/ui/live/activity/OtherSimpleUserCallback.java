package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.SimpleUserResult;

import unnamed.ResultCallback;

/**
 * Another user's profile as this room sees it.
 */
class OtherSimpleUserCallback extends ResultCallback<SimpleUserResult> {
    final LiveRoomAudioViewModel viewModel;

    OtherSimpleUserCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
}
