/*
 * Stands in for SVGAParser of SVGAPlayer (com.opensource.svgaplayer), which is not served. The real
 * parser reads an SVGA animation from the app's assets or from a URL and hands back its frames.
 * This stand-in reads nothing: every request is answered, on the main thread as the real parser
 * does, with onComplete and an empty animation (no frames, size 0 x 0), so the app goes on as after
 * a successful load and its views simply show nothing.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    /** Told when a request is done: always onComplete in this stand-in. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    /** Loads the animation stored in the app's assets under {@code name}. */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        answer(callback);
    }

    /** Loads the animation found at {@code url}. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        answer(callback);
    }

    private void answer(final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }
}
