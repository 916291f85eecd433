package com.renranex.roar.ui.live.fragment;

/**
 * Two seconds after the room goes live, the seats reload.
 */
class RoomLiveDelayedTask implements Runnable {

    final LiveRoomMicSeatListViewModel viewModel;

    RoomLiveDelayedTask(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.loadSeatInfo();
    }
}
