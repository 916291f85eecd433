package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.result.SimpleUserResult;

import unnamed.ResultCallback;

/**
 * The user who invited the user into the room: a system line of the feed says so.
 */
class InvitationUserInfoCallback extends ResultCallback<SimpleUserResult> {
    final LiveRoomMsgListViewModel viewModel;

    InvitationUserInfoCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(SimpleUserResult result) {
        RoomFeedMsg.ReceiveMsg msg = new RoomFeedMsg.ReceiveMsg();
        msg.setAction("room.msg.system");
        msg.getData().setContent("你接受了" + result.getNickname() + "的邀请，来到了房间");
        viewModel.addMessage(msg);
    }
}
