/*
 * Checks a room's blacklist for the signed-in user. On a match it shows a toast and calls the
 * mic-seat view model's onSkipRoom.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.utils.UserSession;

import java.util.List;

import unnamed.ApiCallback;

/**
 * The room's blacklist: a user who finds himself on it leaves the room.
 */
class BlackListCheckCallback extends ApiCallback<List<UserInfoResult>> {

    final LiveRoomMicSeatListViewModel viewModel;

    BlackListCheckCallback(LiveRoomMicSeatListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<UserInfoResult> result) {
        // Returns at the first match, so a user listed twice still leaves only once; an empty list
        // leaves the user in the room.
        for (UserInfoResult user : result) {
            // Null entries in the list are skipped rather than ending the scan.
            if (user != null && user.getId() == UserSession.getUserId()) {
                ToastUtils.showToast("你已被加入该房间黑名单");
                viewModel.onSkipRoom();
                return;
            }
        }
    }
}
