/*
 * A span on a follow prompt in the room list. A tap sends a follow request for the room open at
 * that moment, authorised by the session's access token. Only when the request succeeds does it
 * set the message's follow flag and raise a room message update, after which the list redraws the
 * prompt from that flag.
 */
package com.renranex.roar.ui.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import unnamed.ResultCallback;

/**
 * The "关注" button of a follow prompt: follows the room; once followed the prompt shows without
 * the button.
 */
class FollowClickSpan extends ClickableSpan {
    final RoomMsgAdapter.AddFollowViewHolder holder;
    final Message.AddFollowRoomMsg msg;

    FollowClickSpan(RoomMsgAdapter.AddFollowViewHolder holder, Message.AddFollowRoomMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // No underline, so the span reads as a button.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The room id is read from RoomManager at tap time and sent as a string.
        RepositoryModule.provideUserRepository().addFollowRoom(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),
                UserSession.INSTANCE.getAccessToken()).enqueue(new ResultCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // The flag lives on the message, so it outlasts row recycling; a failed request
                // changes nothing here, since only onSuccess is handled.
                msg.setFollowFlag(true);
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE);
            }
        });
    }
}
