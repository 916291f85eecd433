/*
 * A tap on a dating match line asks the observer centre to show the user data card of the match's
 * first user, passing that user's id.
 */
package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RoomFeedMsg;

/**
 * A tap on a dating match opens the data card of its first user.
 */
class HandSuccessClickListener implements View.OnClickListener {
    final RoomMsgAdapter.HandSuccessViewHolder holder;
    final RoomFeedMsg.BaseRoomMsg roomMsg;

    HandSuccessClickListener(RoomMsgAdapter.HandSuccessViewHolder holder, RoomFeedMsg.BaseRoomMsg roomMsg) {
        this.holder = holder;
        this.roomMsg = roomMsg;
    }

    @Override
    public void onClick(View v) {
        // Assumes the message is a HandSuccessMsg; any other type throws ClassCastException.
        Message.HandSuccessMsg msg = (Message.HandSuccessMsg) roomMsg;
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, msg.getData().getUserInfo1().getId());
    }
}
