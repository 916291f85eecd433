/*
 * Binds the shared seat emoji callback to a RadioSeatHolder's emoji views, with a runnable that
 * clears those same views.
 */
package com.renranex.roar.ui.live.fragment;

/**
 * The game emoji of a RadioSeatHolder's seat.
 */
class RadioEmojiSvgaCallback extends SeatEmojiSvgaCallback {

    RadioEmojiSvgaCallback(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.RadioSeatHolder holder) {
        super(holder.emojiGif, holder.emojiSvga, new RadioEmojiRemoveRunnable(fragment, holder));
    }
}
