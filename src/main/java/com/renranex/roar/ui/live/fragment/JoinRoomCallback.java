package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ApiCallback;

/**
 * Joining a mic: on success the user is on the seat, the voice channel takes the anchor role, the
 * first-join guide may show and the seats reload (through the join flag). A refusal shows the
 * server's message; any failure sets the join flag false ("上麦失败").
 */
class JoinRoomCallback extends ApiCallback<BaseResult> {

    final LiveRoomMicSeatListViewModel viewModel;
    final int seatIndex;

    JoinRoomCallback(LiveRoomMicSeatListViewModel viewModel, int seatIndex) {
        this.viewModel = viewModel;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onSuccess(BaseResult result) {
        viewModel.setOnMicFlag(true, seatIndex);
        viewModel.joinRoomWithAnchor();
        viewModel.isShowUnMuteNewUserGuide();
        viewModel.joinRoomFlag.setValue(true);
    }

    @Override
    public void onFail(BaseResult result) {
        ToastUtils.showToast(result.getServerMsg());
    }

    @Override
    public void onFail(int code) {
        viewModel.joinRoomFlag.setValue(false);
    }
}
