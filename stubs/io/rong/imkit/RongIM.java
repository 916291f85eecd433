/*
 * Stands in for RongIM of the RongCloud IM kit (io.rong.imkit), which is not served. The real IM
 * keeps conversations on RongCloud's servers; this stand-in has no server and keeps the messages of
 * each conversation in memory for the life of the process: what the app sends is kept, and the
 * conversation list is made from it. No server delivers messages from other users: one handed to
 * receive() is kept as arrived, counted as unread in its conversation until
 * clearMessagesUnreadStatus(), and told to the receive listener. Answers come on the main thread,
 * as the real SDK's do.
 */
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public final class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    /** Messages of each conversation, oldest first, by conversation type and target id. */
    private final Map<String, List<Message>> messages = new HashMap<>();

    /** Received messages not yet read, by conversation type and target id. */
    private final Map<String, Integer> unread = new HashMap<>();

    /** Names of the users, by user id, as the app last told them. */
    private final Map<String, UserInfo> users = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static volatile RongIMClient.OnReceiveMessageListener receiveListener;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * The latest {@code count} messages of the conversation with {@code targetId}, newest first;
     * an empty list when there are none.
     */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final RongIMClient.ResultCallback<List<Message>> callback) {
        final List<Message> latest = new ArrayList<>();
        synchronized (messages) {
            List<Message> all = messages.get(key(type, targetId));
            if (all != null) {
                for (int i = all.size() - 1; i >= 0 && latest.size() < count; i--) {
                    latest.add(all.get(i));
                }
            }
        }
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(latest);
            }
        });
    }

    /**
     * Sends {@code message} (its direction becomes SEND and its time now) and keeps it in its
     * conversation; the callback then gets the message as sent.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final RongIMClient.ResultCallback<Message> callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        keep(message);
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(message);
            }
        });
    }

    /** The listener told of each message that arrives; null stops telling. */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * A message from another user arrives: its direction becomes RECEIVE, the sender's name that
     * comes with it is remembered, it is kept in its conversation and the receive listener is told
     * of it.
     */
    public void receive(final Message message) {
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        if (message.getContent() != null && message.getContent().getUserInfo() != null) {
            refreshUserInfoCache(message.getContent().getUserInfo());
        }
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        keep(message);
        synchronized (messages) {
            String key = key(message.getConversationType(), message.getTargetId());
            Integer count = unread.get(key);
            unread.put(key, count == null ? 1 : count + 1);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RongIMClient.OnReceiveMessageListener listener = receiveListener;
                if (listener != null) {
                    listener.onReceived(message, 0);
                }
            }
        });
    }

    /** The conversation with {@code targetId} is read: its unread count goes back to none. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (messages) {
            unread.remove(key(type, targetId));
        }
    }

    /** Remembers the name of a user, which the conversation list shows as the title. */
    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (messages) {
            users.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * The conversations that hold a message, the latest first, each with its latest message and its
     * unread count.
     */
    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        final List<Conversation> list = new ArrayList<>();
        synchronized (messages) {
            for (List<Message> all : messages.values()) {
                Message latest = all.get(all.size() - 1);
                Conversation conversation = new Conversation();
                conversation.setConversationType(latest.getConversationType());
                conversation.setTargetId(latest.getTargetId());
                conversation.setSenderUserId(latest.getSenderUserId());
                conversation.setLatestMessage(latest.getContent());
                conversation.setSentTime(latest.getSentTime());
                Integer count = unread.get(key(latest.getConversationType(), latest.getTargetId()));
                conversation.setUnreadMessageCount(count == null ? 0 : count);
                UserInfo user = users.get(latest.getTargetId());
                conversation.setConversationTitle(user != null ? user.getName() : latest.getTargetId());
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    private void keep(Message message) {
        synchronized (messages) {
            String key = key(message.getConversationType(), message.getTargetId());
            List<Message> all = messages.get(key);
            if (all == null) {
                all = new ArrayList<>();
                messages.put(key, all);
            }
            all.add(message);
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }
}
