/*
 * Stands in for Tencent of the QQ open SDK (com.tencent.tauth), which is not served. The real SDK
 * signs the user in through the QQ app. This stand-in never signs in: every login is answered, on
 * the main thread, with onError, so the app stays on its sign-in screen as after a failed QQ login.
 * Shares to QQ or QQ空间 are answered with onError the same way.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Error code given when QQ sign-in cannot be had. */
    public static final int ERROR_UNAVAILABLE = -1;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** A client for the QQ app id {@code appId}. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Starts a QQ sign-in asking for {@code scope}; the result goes to {@code listener}. Here it
     * is always an error. Returns 0, as for a started request.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        fail(listener, "QQ sign-in is not available in this build");
        return 0;
    }

    /** Shares {@code params} (title, summary, targetUrl, imageUrl) to a QQ friend. */
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        fail(listener, "QQ share is not available in this build");
    }

    /** Shares {@code params} to QQ空间. */
    public void shareToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        fail(listener, "QQ share is not available in this build");
    }

    private void fail(final IUiListener listener, final String message) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_UNAVAILABLE, message, "app id " + appId));
                }
            });
        }
    }
}
