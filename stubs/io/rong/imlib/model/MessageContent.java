/*
 * Stands in for MessageContent of the RongCloud IM SDK (io.rong.imlib), which is not served: what a
 * message carries. Each kind of message (text, image, ...) is a subclass; any may carry the
 * sender's user info.
 */
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    /** The sender's info sent along with the message, or null. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
