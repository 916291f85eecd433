/*
 * Which way a tap goes depends on a single identity check: the id of the result's sender against
 * UserSession's current user id. Both branches only post ObserverCenter notices, so the span
 * changes no view itself and leaves the reaction to the observers.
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
import com.renranex.roar.utils.UserSession;

/**
 * The button of a love-match result: "Hi" for the user who was found opens the input bar
 * addressed to the finder; "他/她的主页" for the finder opens the found user's data card.
 */
class LoveMatchClickSpan extends ClickableSpan {
    final RoomMsgAdapter.LoveMatchViewHolder holder;
    final Message.LoveMatchResult result;
    final String tipword;

    LoveMatchClickSpan(RoomMsgAdapter.LoveMatchViewHolder holder, Message.LoveMatchResult result, String tipword) {
        this.holder = holder;
        this.result = result;
        this.tipword = tipword;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Removes the underline that ClickableSpan draws by default and leaves the other paint
        // settings as they are.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        RoomFeedMsg.To from = result.getmData().getFrom();
        if (from.getUserId() != UserSession.getUserId()) {
            // Two notices, in this order: the input method is flagged open, then the message panel
            // gets a ChatAtYouBean with tipword and the sender's id and nickname.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_METHOD_OPENED, true);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL,
                    new ChatAtYouBean(tipword, from.getUserId(), from.getNickname()));
        } else {
            // The viewer is the sender here, so the card shown belongs to getTo(), the other side
            // of the match.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, result.getmData().getTo().getUserId());
        }
    }
}
