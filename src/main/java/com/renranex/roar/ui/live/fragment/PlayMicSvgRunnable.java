/*
 * Carries one join-mic effect notice to the seat fragment's onRoomJoinMicEffect when run; whoever
 * schedules it sets the delay, and the runnable keeps the fragment until then.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.entity.Message;

/**
 * Plays the join-mic mount effect, 800 ms after its notice.
 */
class PlayMicSvgRunnable implements Runnable {

    final LiveRoomMicSeatListFragmentV2 fragment;
    final Message.PlayMicSvg playMicSvg;

    PlayMicSvgRunnable(LiveRoomMicSeatListFragmentV2 fragment, Message.PlayMicSvg playMicSvg) {
        this.fragment = fragment;
        this.playMicSvg = playMicSvg;
    }

    @Override
    public void run() {
        fragment.onRoomJoinMicEffect(playMicSvg);
    }
}
