/*
 * Refreshes the audio channel's token from a successful enter-room response. The view model's
 * application is used to get the AudioChannelManager instance. A null response leaves the token
 * unchanged.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.entity.UserEnterResponse;

import unnamed.BaseCallback;
import unnamed.AudioChannelManager;

class UserEnterTokenCallback extends BaseCallback<UserEnterResponse> {

    final LiveRoomMsgListViewModel viewModel;

    UserEnterTokenCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(UserEnterResponse response) {
        super.onSuccess(response);
        if (response != null) {
            AudioChannelManager.getInstance(viewModel.getApplication()).refreshToken(response.getAgora_token());
        }
    }
}
