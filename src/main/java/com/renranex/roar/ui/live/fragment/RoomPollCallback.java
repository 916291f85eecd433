/*
 * Keeps the room poll's answer as RoomManager's poll result. Only onSuccess is overridden, so a
 * failed call gets no more than the ApiCallback base does.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.RoomPollResult;
import com.renranex.roar.utils.RoomManager;

import unnamed.ApiCallback;

/**
 * The room poll: its result is stored in RoomManager.
 */
class RoomPollCallback extends ApiCallback<RoomPollResult> {

    final LiveRoomMicSeatListViewModel viewModel;

    RoomPollCallback(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(RoomPollResult result) {
        // Replaces whatever poll result was stored before.
        RoomManager.INSTANCE.setMPollResult(result);
    }
}
