package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.utils.RoomManager;

import unnamed.ApiCallback;

/**
 * Fresh room info: stored as the room's current result, published to the seat list and handed to
 * the room-info listener.
 */
class SeatInfoCallback extends ApiCallback<LiveRoomInfoResult> {

    final LiveRoomMicSeatListViewModel viewModel;

    SeatInfoCallback(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(LiveRoomInfoResult result) {
        RoomManager.INSTANCE.setMResult(result);
        LiveRoomMicSeatListViewModel.liveRoomInfoResult.setValue(result);
        if (viewModel.roomInfoChangeListener != null) {
            viewModel.roomInfoChangeListener.onChange(result);
        }
    }
}
