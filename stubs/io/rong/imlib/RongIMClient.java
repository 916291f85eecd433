/*
 * Stands in for RongIMClient of the RongCloud IM SDK (io.rong.imlib), which is not served. Only
 * its answer types are used: the callback of a request (ResultCallback) and why a request failed
 * (ErrorCode), and the listener told of each message that arrives (OnReceiveMessageListener). The
 * stand-in IM (io.rong.imkit.RongIM) keeps everything in memory and never fails,
 * so ErrorCode has no values.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    private RongIMClient() {
    }

    /** Told the outcome of a request. */
    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told of each message that arrives from another user, on the main thread. */
    public interface OnReceiveMessageListener {

        /** {@code left} is how many more messages are still to come in the same batch. */
        boolean onReceived(Message message, int left);
    }

    /** Why a request failed. */
    public enum ErrorCode {
    }
}
