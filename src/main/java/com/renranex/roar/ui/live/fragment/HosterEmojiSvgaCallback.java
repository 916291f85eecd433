/*
 * Builds the emoji callback for a HosterSeatHolder from the holder's gif and svga views, plus a
 * runnable that clears them.
 */
package com.renranex.roar.ui.live.fragment;

/**
 * The game emoji of a HosterSeatHolder's seat.
 */
class HosterEmojiSvgaCallback extends SeatEmojiSvgaCallback {

    HosterEmojiSvgaCallback(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.HosterSeatHolder holder) {
        super(holder.emojiGif, holder.emojiSvga, new HosterEmojiRemoveRunnable(fragment, holder));
    }
}
