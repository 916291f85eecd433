package com.renranex.roar.entity;

/**
 * A canned private message to send (href "#single_txt_msg#" of a message template): the target
 * user, the text and the toast shown after sending.
 *
 * Java, as the Kotlin caller calls the getters as methods.
 */
public class SendMessageBean {
    private final String targetId;
    private final String content;
    private final String toast;

    public SendMessageBean(String targetId, String content, String toast) {
        this.targetId = targetId;
        this.content = content;
        this.toast = toast;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    public String getToast() {
        return toast;
    }
}
