package com.renranex.roar.ui.live.activity;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.utils.UserSession;

import unnamed.ResultCallback;

/**
 * The user's own profile as this room sees it, with the user's standing in the room (mute, role);
 * its identity answers the room admin state: 1 the owner, 2 an admin, 0 neither. For the owner
 * the room's admins are loaded, by which the user card labels 设为管理 / 取消管理.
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
        String identity = result.getRoomInfo() == null ? null : result.getRoomInfo().getIdentity();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE, "OWNER".equals(identity) ? 1 : "ADMIN".equals(identity) ? 2 : 0);
        if ("OWNER".equals(identity)) {
            viewModel.loadAdmins();
        }
    }
}
