package com.renranex.roar.ui.live.activity;

/**
 * A second after a room is set: its horn prices are polled again.
 */
class RoomIdDelayTask implements Runnable {
    final LiveRoomAudioViewModel viewModel;

    RoomIdDelayTask(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }

    @Override
    public void run() {
        viewModel.getHornData();
    }
}
