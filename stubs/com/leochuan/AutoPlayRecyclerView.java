/*
 * Stands in for AutoPlayRecyclerView of the leochuan ViewPagerLayoutManager library
 * (com.leochuan), which is not served. A small working replacement: a RecyclerView that, once
 * started, moves on to the next item of its CarouselLayoutManager every few seconds while shown
 * and not touched.
 */
package com.leochuan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoPlayRecyclerView extends RecyclerView {

    private static final long INTERVAL_MS = 3000;

    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            LayoutManager manager = getLayoutManager();
            if (manager instanceof CarouselLayoutManager && manager.getItemCount() > 1) {
                smoothScrollBy(((CarouselLayoutManager) manager).distanceToNext(), 0);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Starts (or goes on) moving by itself. */
    public void start() {
        playing = true;
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    /** Stops moving by itself until start. */
    public void pause() {
        playing = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(next);
                postDelayed(next, INTERVAL_MS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
