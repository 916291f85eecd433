package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ApiCallback;

/**
 * Dating: the host publishes the choices; the seats reload to show them, a refusal shows the server's message.
 */
class PublishChooseLikeCallback extends ApiCallback<BaseResult> {

    final LiveRoomMicSeatListViewModel viewModel;

    PublishChooseLikeCallback(LiveRoomMicSeatListViewModel viewModel) {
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
