/*
 * Once user info loads successfully, calls a method on UserSession.currentRoom and does nothing
 * else.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.utils.UserSession;

class UserLoadSuccessListener implements UserSession.UserInfoCallback {

    final LiveRoomMsgListViewModel viewModel;

    UserLoadSuccessListener(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onGetUserSuccess() {
        UserSession.currentRoom.isFuckOff();
    }
}
