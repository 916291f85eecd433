package com.renranex.roar.ui.live.fragment;

/**
 * Takes the emoji of a MicSeat38Holder's seat away.
 */
class MicSeatEmojiRemoveRunnable extends SeatEmojiRemoveRunnable {

    MicSeatEmojiRemoveRunnable(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.MicSeat38Holder holder) {
        super(holder.emojiGif, holder.emojiSvga);
    }
}
