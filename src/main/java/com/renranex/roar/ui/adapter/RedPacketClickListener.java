package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.entity.MessageTemplate;

/**
 * The "收下" button of a relation gift red packet: marks it taken. The button goes once pressed.
 */
class RedPacketClickListener implements View.OnClickListener {
    final RoomMsgAdapter.TemplateViewHolder holder;
    final MessageTemplate messageTemplate;
    final String redPacketId;

    RedPacketClickListener(RoomMsgAdapter.TemplateViewHolder holder, MessageTemplate messageTemplate, String redPacketId) {
        this.holder = holder;
        this.messageTemplate = messageTemplate;
        this.redPacketId = redPacketId;
    }

    @Override
    public void onClick(View v) {
        messageTemplate.setGongxiFlag(true);
        v.setVisibility(View.GONE);
    }
}
