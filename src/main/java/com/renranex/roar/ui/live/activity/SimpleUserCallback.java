package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.utils.UserSession;

import unnamed.ResultCallback;

/**
 * The user's own profile as this room sees it, with the user's standing in the room (mute, role).
 */
class SimpleUserCallback extends ResultCallback<SimpleUserResult> {
    final LiveRoomAudioViewModel viewModel;

    SimpleUserCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }

    @Override
    public void onSuccess(SimpleUserResult result) {
        UserSession.updateUserPrivage(result.getRoomInfo());
        viewModel.simpleUser.setValue(result);
    }
}
