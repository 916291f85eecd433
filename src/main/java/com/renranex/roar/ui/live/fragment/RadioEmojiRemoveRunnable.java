package com.renranex.roar.ui.live.fragment;

/**
 * Takes the emoji of a RadioSeatHolder's seat away.
 */
class RadioEmojiRemoveRunnable extends SeatEmojiRemoveRunnable {

    RadioEmojiRemoveRunnable(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.RadioSeatHolder holder) {
        super(holder.emojiGif, holder.emojiSvga);
    }
}
