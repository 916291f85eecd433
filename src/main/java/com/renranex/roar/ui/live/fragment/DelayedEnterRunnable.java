package com.renranex.roar.ui.live.fragment;

/**
 * A moment after a love-match entry: the matched user is announced in the feed.
 */
class DelayedEnterRunnable implements Runnable {
    final LiveRoomMsgListViewModel viewModel;

    DelayedEnterRunnable(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.addLoveMatchMessage(viewModel.loveMatchUserId);
    }
}
