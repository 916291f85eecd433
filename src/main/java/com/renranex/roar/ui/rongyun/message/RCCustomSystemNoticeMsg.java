/*
 * A Rong text message that also carries a MessageTemplate in data; data stays null until setData
 * gives it one.
 */
package com.renranex.roar.ui.rongyun.message;

import io.rong.message.TextMessage;

import com.renranex.roar.entity.MessageTemplate;

/**
 * The app's system notice, a message template.
 */
public class RCCustomSystemNoticeMsg extends TextMessage {

    private MessageTemplate data;

    public MessageTemplate getData() {
        return data;
    }

    public void setData(MessageTemplate data) {
        this.data = data;
    }
}
