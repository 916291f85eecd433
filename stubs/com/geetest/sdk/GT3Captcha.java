/*
 * Stands in for the captcha SDK (GeeTest), which is not served. The real SDK shows a puzzle for
 * the challenge the app's server handed out and answers with a validate and a seccode, which the
 * server then checks. This stand-in shows nothing and passes every challenge, answering on the main
 * thread with a validate and seccode made for it.
 */
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class GT3Captcha {

    public interface Listener {
        void onPassed(String challenge, String validate, String seccode);

        void onFailed(String reason);
    }

    private GT3Captcha() {
    }

    public static void verify(Context context, String challenge, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (challenge == null || challenge.isEmpty()) {
                listener.onFailed("no challenge");
            } else {
                String validate = UUID.nameUUIDFromBytes(challenge.getBytes()).toString();
                listener.onPassed(challenge, validate, validate + "|jordan");
            }
        });
    }
}
