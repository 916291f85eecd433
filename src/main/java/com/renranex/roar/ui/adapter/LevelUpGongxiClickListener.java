package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.entity.ChatAtYouBean;
import com.renranex.roar.entity.MessageTemplate;

/**
 * The "恭喜他" button of a level-up notice: congratulates the user on the public screen. The button goes once pressed.
 */
class LevelUpGongxiClickListener implements View.OnClickListener {
    final RoomMsgAdapter.TemplateViewHolder holder;
    final MessageTemplate messageTemplate;
    final String nickname;
    final int userId;

    LevelUpGongxiClickListener(RoomMsgAdapter.TemplateViewHolder holder, MessageTemplate messageTemplate, String nickname, int userId) {
        this.holder = holder;
        this.messageTemplate = messageTemplate;
        this.nickname = nickname;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        messageTemplate.setGongxiFlag(true);
        v.setVisibility(View.GONE);
        holder.doActionGongxi(new ChatAtYouBean("@" + nickname, userId, nickname));
    }
}
