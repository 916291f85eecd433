/*
 * Builds the emoji callback for a GuestSeat85Holder from the holder's gif and svga views, plus a
 * runnable that clears them.
 */
package com.renranex.roar.ui.live.fragment;

/**
 * The game emoji of a GuestSeat85Holder's seat.
 */
class GuestEmojiSvgaCallback extends SeatEmojiSvgaCallback {

    GuestEmojiSvgaCallback(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.GuestSeat85Holder holder) {
        super(holder.emojiGif, holder.emojiSvga, new GuestEmojiRemoveRunnable(fragment, holder));
    }
}
