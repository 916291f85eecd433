package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.entity.ChatAtYouBean;
import com.renranex.roar.entity.MessageTemplate;

/**
 * The "欢迎" button of an entry notice: welcomes the user who entered. The button goes once pressed.
 */
class WelcomeClickListener implements View.OnClickListener {
    final RoomMsgAdapter.TemplateViewHolder holder;
    final MessageTemplate messageTemplate;
    final String userId;

    WelcomeClickListener(RoomMsgAdapter.TemplateViewHolder holder, MessageTemplate messageTemplate, String userId) {
        this.holder = holder;
        this.messageTemplate = messageTemplate;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        messageTemplate.setGongxiFlag(true);
        v.setVisibility(View.GONE);
        RoomMsgAdapter.doActionWelcome(new ChatAtYouBean(null, Integer.valueOf(userId), null));
    }
}
