/*
 * Stands in for Conversation of the RongCloud IM SDK (io.rong.imlib), which is not served: one
 * conversation (with whom, its title, its latest message, when it was sent and how many received
 * messages are unread).
 */
package io.rong.imlib.model;

public class Conversation {

    /** Kind of conversation. */
    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The name used in IM addresses such as the conversation list's URI. */
        public String getName() {
            return name;
        }
    }

    private String targetId;

    private String senderUserId;

    private ConversationType conversationType;

    private String conversationTitle;

    private long sentTime;

    private MessageContent latestMessage;

    private int unreadMessageCount;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    /** When the latest message was sent, in milliseconds since 1970. */
    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
