/*
 * Binds the shared seat emoji callback to a MicSeat38Holder's emoji views, with a runnable that
 * clears those same views.
 */
package com.renranex.roar.ui.live.fragment;

/**
 * The game emoji of a MicSeat38Holder's seat.
 */
class MicSeatEmojiSvgaCallback extends SeatEmojiSvgaCallback {

    MicSeatEmojiSvgaCallback(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.MicSeat38Holder holder) {
        super(holder.emojiGif, holder.emojiSvga, new MicSeatEmojiRemoveRunnable(fragment, holder));
    }
}
