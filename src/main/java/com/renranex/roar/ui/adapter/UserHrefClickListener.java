package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;

/**
 * A tap on a notice linked to a user ("#user#id") opens that user's data card.
 */
class UserHrefClickListener implements View.OnClickListener {
    final RoomMsgAdapter.TemplateViewHolder holder;
    final String userId;

    UserHrefClickListener(RoomMsgAdapter.TemplateViewHolder holder, String userId) {
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, Integer.valueOf(userId));
    }
}
