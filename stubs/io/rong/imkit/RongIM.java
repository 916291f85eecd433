/*
 * Stands in for RongIM of the RongCloud IM kit (io.rong.imkit), which is not served. The real IM
 * keeps conversations on RongCloud's servers; this stand-in has no server and keeps the messages of
 * each conversation in memory for the life of the process. Answers come on the main thread, as the
 * real SDK's do.
 */
package io.rong.imkit;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    /** Messages of each conversation, oldest first, by conversation type and target id. */
    private final Map<String, List<Message>> messages = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }
}
