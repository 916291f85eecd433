package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.result.SimpleUserResult;

import unnamed.ResultCallback;

/**
 * The user matched by love match, whose room the user entered: a system line of the feed says so.
 */
class LoveMatchUserInfoCallback extends ResultCallback<SimpleUserResult> {
    final LiveRoomMsgListViewModel viewModel;

    LoveMatchUserInfoCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(SimpleUserResult result) {
        RoomFeedMsg.ReceiveMsg msg = new RoomFeedMsg.ReceiveMsg();
        msg.setAction("room.msg.system");
        msg.getData().setContent("你与" + result.getNickname() + "配对成功，快打个招呼吧");
        viewModel.addMessage(msg);
    }
}
