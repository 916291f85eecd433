/*
 * A span on an entered-because-of-you line in the room list. A tap raises two observer events in
 * turn: first that the input method is open, then one opening the message panel with a
 * ChatAtYouBean naming the message's to user, so the input starts with an @ mention of them.
 */
package com.renranex.roar.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.ChatAtYouBean;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RoomFeedMsg;

/**
 * The say-hi button of a user who entered because of the user: the input bar opens addressed to them.
 */
class EnterByYouSayHiSpan extends ClickableSpan {
    final RoomMsgAdapter.EnterRoomByYouViewHolder holder;
    final RoomFeedMsg.BaseRoomMsg roomMsg;

    EnterByYouSayHiSpan(RoomMsgAdapter.EnterRoomByYouViewHolder holder, RoomFeedMsg.BaseRoomMsg roomMsg) {
        this.holder = holder;
        this.roomMsg = roomMsg;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // No underline, so the span reads as a button.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // Assumes the message is an EnterRoomByYou; any other type throws ClassCastException.
        Message.EnterRoomByYou msg = (Message.EnterRoomByYou) roomMsg;
        // The greeting goes to the message's to user.
        String nickname = msg.getmData().getTo().getNickname();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_METHOD_OPENED, true);
        // The bean carries the mention text, @A for nickname A, then the user id and the bare
        // nickname.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL,
                new ChatAtYouBean("@" + nickname, msg.getmData().getTo().getUserId(), nickname));
    }
}
