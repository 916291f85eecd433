/*
 * A Rong message content that keeps its text in a nested Data holder instead of a field of its
 * own.
 */
package com.renranex.roar.ui.rongyun.message;

import io.rong.imlib.model.MessageContent;

/**
 * The app's system message with a text.
 */
public class RCSystemMsg extends MessageContent {

    /**
     * Starts as an empty holder, so getData gives an object before any text is set; content is
     * null until setContent.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public static class Data {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
