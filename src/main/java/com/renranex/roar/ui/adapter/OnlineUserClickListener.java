package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.OnlineUserInfo;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

/**
 * A tap on an online user closes the rank dialog and opens the user's data card, as a rank row
 * does. A mysterious user (shadow) other than oneself opens nothing.
 */
class OnlineUserClickListener implements View.OnClickListener {
    final OnlineUserAdapter adapter;
    final OnlineUserInfo userInfo;
    final int position;

    OnlineUserClickListener(OnlineUserAdapter adapter, OnlineUserInfo userInfo, int position) {
        this.adapter = adapter;
        this.userInfo = userInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (userInfo.isShadow_user() && userInfo.getId() != UserSession.getUserId()) {
            return;
        }
        RoomManager.INSTANCE.setShowUserDataDlgFromRankDlg(true);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_CLOSE_ROOM_RANK_DLG);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, userInfo.getId());
    }
}
