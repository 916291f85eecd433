package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * Runs 300 ms after a tap: one tap in that time is a single tap, more is a double tap. The count is
 * reset, so the runnables of the later taps find nothing to do.
 */
class DoubleTapRunnable implements Runnable {

    final LiveRoomMicSeatListFragmentV2.DoubleTapClickListener listener;
    final View view;

    DoubleTapRunnable(LiveRoomMicSeatListFragmentV2.DoubleTapClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        if (listener.clickCount == 1) {
            listener.onSingleClick(view);
        } else if (listener.clickCount > 1) {
            listener.onDoubleClick(view);
        }
        listener.clickCount = 0;
    }
}
