/*
 * Stands in for ImageMessage of the RongCloud IM SDK (io.rong.message), which is not
 * served: an image message. Only its extra data (free text the app puts JSON
 * in) is read.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
