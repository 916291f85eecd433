package com.renranex.roar.ui.live.fragment;

/**
 * Takes the emoji of a GuestSeat85Holder's seat away.
 */
class GuestEmojiRemoveRunnable extends SeatEmojiRemoveRunnable {

    GuestEmojiRemoveRunnable(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.GuestSeat85Holder holder) {
        super(holder.emojiGif, holder.emojiSvga);
    }
}
