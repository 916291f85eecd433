package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.MessageTemplate;

/**
 * The "感谢" button of a gift to the user: thanks the sender on the public screen. The button goes once pressed.
 */
class GiftThanksClickListener implements View.OnClickListener {
    final RoomMsgAdapter.TemplateViewHolder holder;
    final MessageTemplate messageTemplate;

    GiftThanksClickListener(RoomMsgAdapter.TemplateViewHolder holder, MessageTemplate messageTemplate) {
        this.holder = holder;
        this.messageTemplate = messageTemplate;
    }

    @Override
    public void onClick(View v) {
        messageTemplate.setGongxiFlag(true);
        v.setVisibility(View.GONE);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_ONE_ROOM_MSG, "谢谢你的礼物~");
    }
}
