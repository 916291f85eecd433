package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RoomFeedMsg;

/**
 * A tap on the nickname of a follow prompt opens the room owner's data card.
 */
class AddFollowNicknameClickListener implements View.OnClickListener {
    final RoomMsgAdapter.AddFollowViewHolder holder;
    final RoomFeedMsg.BaseRoomMsg roomMsg;

    AddFollowNicknameClickListener(RoomMsgAdapter.AddFollowViewHolder holder, RoomFeedMsg.BaseRoomMsg roomMsg) {
        this.holder = holder;
        this.roomMsg = roomMsg;
    }

    @Override
    public void onClick(View v) {
        holder.goUserDataCard(((Message.AddFollowRoomMsg) roomMsg).getData().getFrom().getId());
    }
}
