package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.utils.RoomManager;

import unnamed.ResultCallback;

/**
 * An admin opened the room again: the room info the server answers with becomes the room's.
 */
class OpenRoomCallback extends ResultCallback<LiveRoomInfoResult> {
    final LiveRoomAudioViewModel viewModel;

    OpenRoomCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }

    @Override
    public void onSuccess(LiveRoomInfoResult result) {
        RoomManager.INSTANCE.setLiveRoomInfo(result);
    }
}
