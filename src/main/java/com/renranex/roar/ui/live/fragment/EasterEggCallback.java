package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ApiCallback;

/**
 * A seat's easter egg: the room sees it by socket; a refusal shows the server's message.
 */
class EasterEggCallback extends ApiCallback<BaseResult> {

    final LiveRoomMicSeatListViewModel viewModel;

    EasterEggCallback(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFail(BaseResult result) {
        ToastUtils.showToast(result.getServerMsg());
    }
}
