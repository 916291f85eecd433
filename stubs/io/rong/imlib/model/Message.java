/*
 * Stands in for Message of the RongCloud IM SDK (io.rong.imlib), which is not served: one message
 * of a conversation, with its content, sender, the other side (target) and its direction.
 */
package io.rong.imlib.model;

public class Message {

    /** Whether this user sent the message or received it. */
    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    private Conversation.ConversationType conversationType;

    private String targetId;

    private String senderUserId;

    private MessageDirection messageDirection;

    private MessageContent content;

    private long sentTime;

    /** A message to {@code targetId} in a conversation of {@code type}. */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    /** When it was sent, in milliseconds since 1970. */
    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    /** The other side of the conversation. */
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

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
