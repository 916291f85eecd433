package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ApiCallback;

/**
 * Own unmute: the seats reload so the mute icon follows; a refusal shows the server's message.
 */
class OwnUnMuteCallback extends ApiCallback<BaseResult> {

    final LiveRoomMicSeatListViewModel viewModel;

    OwnUnMuteCallback(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResult result) {
        viewModel.loadSeatInfo();
    }

    @Override
    public void onFail(BaseResult result) {
        ToastUtils.showToast(result.getServerMsg());
    }
}
