package com.renranex.roar.ui.live.fragment;

/**
 * Takes the emoji of a UserSeatHolder's seat away.
 */
class UserEmojiRemoveRunnable extends SeatEmojiRemoveRunnable {

    UserEmojiRemoveRunnable(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.UserSeatHolder holder) {
        super(holder.emojiGif, holder.emojiSvga);
    }
}
