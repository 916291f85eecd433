package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.entity.RoomFeedMsg;

/**
 * A tap on the avatar of a chat line opens the sender's data card.
 */
class ReceiveMsgHeadClickListener implements View.OnClickListener {
    final RoomMsgAdapter.ReceiveMsgViewHolder holder;
    final RoomFeedMsg.BaseRoomMsg roomMsg;

    ReceiveMsgHeadClickListener(RoomMsgAdapter.ReceiveMsgViewHolder holder, RoomFeedMsg.BaseRoomMsg roomMsg) {
        this.holder = holder;
        this.roomMsg = roomMsg;
    }

    @Override
    public void onClick(View v) {
        holder.goUserDataCard(((RoomFeedMsg.ReceiveMsg) roomMsg).getData().getFrom().getId());
    }
}
