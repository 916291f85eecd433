package com.renranex.roar.ui.live.fragment;

/**
 * The game emoji of a UserSeatHolder's seat.
 */
class UserEmojiSvgaCallback extends SeatEmojiSvgaCallback {

    UserEmojiSvgaCallback(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.UserSeatHolder holder) {
        super(holder.emojiGif, holder.emojiSvga, new UserEmojiRemoveRunnable(fragment, holder));
    }
}
