package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.FansListResult;

import unnamed.ResultCallback;

/**
 * The users the user follows; the base handling only.
 */
class FollowUserListCallback extends ResultCallback<FansListResult> {
    final LiveRoomAudioViewModel viewModel;

    FollowUserListCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
}
