package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ApiCallback;

/**
 * The host takes a user off the mic: the seats reload; a refusal shows the server's message.
 */
class HosterTakeDownCallback extends ApiCallback<BaseResult> {

    final LiveRoomMicSeatListViewModel viewModel;

    HosterTakeDownCallback(LiveRoomMicSeatListViewModel viewModel) {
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
