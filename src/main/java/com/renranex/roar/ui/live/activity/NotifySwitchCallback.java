package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.UserSession;

import unnamed.ResultCallback;

/**
 * The slide switch was saved: the profile, which holds the user's switches, is loaded again.
 */
class NotifySwitchCallback extends ResultCallback<BaseResult> {
    final LiveRoomAudioViewModel viewModel;
    final boolean status;

    NotifySwitchCallback(LiveRoomAudioViewModel viewModelVar, boolean statusVar) {
        viewModel = viewModelVar;
        status = statusVar;
    }

    @Override
    public void onSuccess(BaseResult result) {
        UserSession.requestUserInfo(null);
    }
}
