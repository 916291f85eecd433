package com.renranex.roar.ui.live.fragment;

import androidx.fragment.app.Fragment;

/**
 * Interim form of the mic-seat fragment (the real one waits in build/not-built.txt): an empty
 * fragment with the calls the room screen makes.
 */
public class LiveRoomMicSeatListFragmentV2 extends Fragment {

    public void onSkipRoom() {
    }
}
