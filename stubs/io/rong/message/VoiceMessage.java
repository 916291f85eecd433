/*
 * Stands in for VoiceMessage of the RongCloud IM SDK (io.rong.message), which is not
 * served: a voice message. Only its extra data (free text the app puts JSON
 * in) is read.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
