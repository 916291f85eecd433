package com.renranex.roar.ui.live.fragment;

/**
 * Two seconds after the room closes, the seats reload.
 */
class RoomCloseDelayedTask implements Runnable {

    final LiveRoomMicSeatListViewModel viewModel;

    RoomCloseDelayedTask(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.loadSeatInfo();
    }
}
