/*
 * Stands in for UIConversation of the RongCloud IM kit (io.rong.imkit), which is not served, in the
 * form the app's own build of that kit had: one row of the conversation list. Besides the
 * conversation it shows (title, latest message, time, unread count) it carries the app's marks:
 * the list's special rows (moments interactions, people I like, say-hi), the relation to the other
 * user, their friend score, whether red envelopes were sent, and whether they are an official
 * account.
 */
package io.rong.imkit.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    private String conversationTitle;

    private String conversationTargetId;

    private String conversationSenderId;

    private Conversation.ConversationType conversationType;

    private MessageContent messageContent;

    private long receiveTime;

    private int unReadMessageCount;

    private boolean dynamicItem;

    private boolean likeItem;

    private boolean sayHiItem;

    private String relationType;

    private int friendScore;

    private boolean hasRedEnvelopes;

    private boolean officialUser;

    /** A row for {@code conversation}; {@code gatherState} is kept for the real kit's signature. */
    public static UIConversation obtain(Context context, Conversation conversation, boolean gatherState) {
        UIConversation row = new UIConversation();
        row.conversationTitle = conversation.getConversationTitle();
        row.conversationTargetId = conversation.getTargetId();
        row.conversationSenderId = conversation.getSenderUserId();
        row.conversationType = conversation.getConversationType();
        row.messageContent = conversation.getLatestMessage();
        row.receiveTime = conversation.getSentTime();
        row.unReadMessageCount = conversation.getUnreadMessageCount();
        return row;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** The latest message. */
    public MessageContent getMessageContent() {
        return messageContent;
    }

    /** When the latest message came, in milliseconds since 1970. */
    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    /** The row of moments interactions (comments and likes on the user's moments). */
    public boolean isDynamicItem() {
        return dynamicItem;
    }

    public void setDynamicItem(boolean dynamicItem) {
        this.dynamicItem = dynamicItem;
    }

    /** The row of the people the user likes. */
    public boolean isLikeItem() {
        return likeItem;
    }

    public void setLikeItem(boolean likeItem) {
        this.likeItem = likeItem;
    }

    /** The row of the say-hi messages received. */
    public boolean isSayHiItem() {
        return sayHiItem;
    }

    public void setSayHiItem(boolean sayHiItem) {
        this.sayHiItem = sayHiItem;
    }

    /** The relation to the other user, as shown on the row (such as 官方). */
    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public int getFriendScore() {
        return friendScore;
    }

    public void setFriendScore(int friendScore) {
        this.friendScore = friendScore;
    }

    public boolean getHasRedEnvelopes() {
        return hasRedEnvelopes;
    }

    public void setHasRedEnvelopes(boolean hasRedEnvelopes) {
        this.hasRedEnvelopes = hasRedEnvelopes;
    }

    public boolean isOfficialUser() {
        return officialUser;
    }

    public void setOfficialUser(boolean officialUser) {
        this.officialUser = officialUser;
    }
}
