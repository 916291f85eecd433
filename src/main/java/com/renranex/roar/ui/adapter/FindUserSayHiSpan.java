/*
 * A span on an entered-through-find-user line in the room list. A tap raises two observer events
 * in turn: first that the input method is open, then one opening the message panel with a
 * ChatAtYouBean naming the message's from user, so the input starts with an @ mention of them.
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
 * The say-hi button of a user who entered through "find user": the input bar opens addressed to them.
 */
class FindUserSayHiSpan extends ClickableSpan {
    final RoomMsgAdapter.EnterRoomByFindUserViewHolder holder;
    final RoomFeedMsg.BaseRoomMsg roomMsg;

    FindUserSayHiSpan(RoomMsgAdapter.EnterRoomByFindUserViewHolder holder, RoomFeedMsg.BaseRoomMsg roomMsg) {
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
        // Assumes the message is an EnterRoomByFindUser; any other type throws ClassCastException.
        Message.EnterRoomByFindUser msg = (Message.EnterRoomByFindUser) roomMsg;
        // Unlike EnterByYouSayHiSpan, this addresses the message's from user, and takes the id
        // with getId.
        String nickname = msg.getmData().getFrom().getNickname();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_METHOD_OPENED, true);
        // Nickname A gives the mention text @A, followed by the id and the bare nickname.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL,
                new ChatAtYouBean("@" + nickname, msg.getmData().getFrom().getId(), nickname));
    }
}
