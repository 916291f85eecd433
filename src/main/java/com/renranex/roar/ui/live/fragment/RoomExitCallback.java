package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ApiCallback;

/**
 * Leaving the mic: the user is off the seat, the voice channel goes back to the audience role and
 * the seats reload. A refusal shows the server's message.
 */
class RoomExitCallback extends ApiCallback<BaseResult> {

    final LiveRoomMicSeatListViewModel viewModel;

    RoomExitCallback(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResult result) {
        viewModel.setOnMicFlag(false, 0);
        viewModel.joinRoomWithAudince();
        viewModel.loadSeatInfo();
    }

    @Override
    public void onFail(BaseResult result) {
        ToastUtils.showToast(result.getServerMsg());
    }
}
