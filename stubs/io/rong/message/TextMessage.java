/*
 * Stands in for TextMessage of the RongCloud IM SDK (io.rong.message), which is not served: a text
 * message, with extra data (free text the app puts JSON in).
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private String content;

    private String extra;

    /** A text message saying {@code content}. */
    public static TextMessage obtain(String content) {
        TextMessage message = new TextMessage();
        message.content = content;
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
