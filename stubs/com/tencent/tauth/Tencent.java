/*
 * Stands in for Tencent of the QQ open SDK (com.tencent.tauth), which is not served. The real SDK
 * signs the user in through the QQ app. This stand-in never signs in: every login is answered, on
 * the main thread, with onError, so the app stays on its sign-in screen as after a failed QQ login.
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
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_UNAVAILABLE,
                            "QQ sign-in is not available in this build", "app id " + appId));
                }
            });
        }
        return 0;
    }
}
