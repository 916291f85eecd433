/*
 * Stands in for SVGAImageView of SVGAPlayer (com.opensource.svgaplayer), which is not served. The
 * real view plays the animation of its SVGADrawable. This stand-in is a plain ImageView that keeps
 * the playing state: an animation with a set number of loops (loops > 0) ends at once, on the next
 * turn of the main thread, telling its callback onFinished; one that loops forever (loops <= 0)
 * plays until stopAnimation.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;

    private SVGACallback callback;

    private boolean animating;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Times the animation plays; 0 or less plays it until stopAnimation. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Plays the animation of the current SVGADrawable from its start. */
    public void startAnimation() {
        mainHandler.removeCallbacks(finish);
        animating = true;
        if (loops > 0) {
            mainHandler.post(finish);
        }
    }

    /** Stops the animation; the callback is not told. */
    public void stopAnimation() {
        mainHandler.removeCallbacks(finish);
        animating = false;
    }
}
