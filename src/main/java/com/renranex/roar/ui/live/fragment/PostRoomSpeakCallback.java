package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;

import unnamed.ResultCallback;

/**
 * A public-screen post of the feed (a congratulation); the feed shows it once the socket brings
 * it back.
 */
class PostRoomSpeakCallback extends ResultCallback<BaseResult> {
    final LiveRoomMsgListViewModel viewModel;

    PostRoomSpeakCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
