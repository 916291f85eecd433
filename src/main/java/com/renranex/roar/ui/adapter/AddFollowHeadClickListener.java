package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RoomFeedMsg;

/**
 * A tap on the avatar of a follow prompt opens the room owner's data card.
 */
class AddFollowHeadClickListener implements View.OnClickListener {
    final RoomMsgAdapter.AddFollowViewHolder holder;
    final RoomFeedMsg.BaseRoomMsg roomMsg;

    AddFollowHeadClickListener(RoomMsgAdapter.AddFollowViewHolder holder, RoomFeedMsg.BaseRoomMsg roomMsg) {
        this.holder = holder;
        this.roomMsg = roomMsg;
    }

    @Override
    public void onClick(View v) {
        holder.goUserDataCard(((Message.AddFollowRoomMsg) roomMsg).getData().getFrom().getId());
    }
}
