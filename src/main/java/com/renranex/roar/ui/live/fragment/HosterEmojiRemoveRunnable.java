package com.renranex.roar.ui.live.fragment;

/**
 * Takes the emoji of a HosterSeatHolder's seat away.
 */
class HosterEmojiRemoveRunnable extends SeatEmojiRemoveRunnable {

    HosterEmojiRemoveRunnable(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.HosterSeatHolder holder) {
        super(holder.emojiGif, holder.emojiSvga);
    }
}
