/*
 * Keeps the audio room's view model for a data card request; it adds no result handler, so results
 * go to ResultCallback's own handling.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.SimpleUserResult;

import unnamed.ResultCallback;

/**
 * A user's data card in this room.
 */
class UserDataCardCallback extends ResultCallback<SimpleUserResult> {
    final LiveRoomAudioViewModel viewModel;

    UserDataCardCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
}
