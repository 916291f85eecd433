package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

/**
 * A speaking tick for a server seat number plays the wave on that seat.
 */
class UserSpeakingObserver implements Observer<Integer> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    UserSpeakingObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer seatNo) {
        if (seatNo != null) {
            fragment.onUserSpeaking(seatNo);
        }
    }
}
