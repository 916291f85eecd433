/*
 * Handles the reply to withdrawing a dating choice. Success goes to the optional like-success
 * listener, and a failed result shows the server's message in a toast.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ApiCallback;

/**
 * Dating: the choice is withdrawn; the seat's listener reloads the seats. A refusal shows the server's message.
 */
class DelChooseLikeResponseCallback extends ApiCallback<BaseResult> {

    final LiveRoomMicSeatListViewModel viewModel;
    final LiveRoomMicSeatListViewModel.OnLikeSuccessListener listener;

    DelChooseLikeResponseCallback(LiveRoomMicSeatListViewModel viewModel, LiveRoomMicSeatListViewModel.OnLikeSuccessListener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResult result) {
        // With a null listener, a success has no visible effect here.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFail(BaseResult result) {
        // The text comes straight from the result, so whatever the server sends is what the user
        // reads.
        ToastUtils.showToast(result.getServerMsg());
    }
}
