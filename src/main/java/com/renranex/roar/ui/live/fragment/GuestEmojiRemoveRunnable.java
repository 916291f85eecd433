package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * Takes a seat's emoji away once its 2400 ms are over.
 */
class GuestEmojiRemoveRunnable implements Runnable {

    final LiveRoomMicSeatListFragmentV2 fragment;
    final LiveRoomMicSeatListFragmentV2.GuestSeat85Holder holder;

    GuestEmojiRemoveRunnable(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.GuestSeat85Holder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.emojiGif != null) {
            holder.emojiGif.setVisibility(View.GONE);
            holder.emojiGif.setTag(null);
        }
        if (holder.emojiSvga != null) {
            holder.emojiSvga.stopAnimation();
            holder.emojiSvga.setVisibility(View.GONE);
            holder.emojiSvga.setTag(null);
        }
    }
}
