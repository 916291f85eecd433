package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * The guide bubble's easter-egg button: sends the easter egg to the user on the seat, as a double tap on the seat does, and closes
 * the bubble.
 */
class EasterEggClickListener implements View.OnClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;
    final String easterEggName;
    final int userId;
    final int bubbleType;

    EasterEggClickListener(LiveRoomMicSeatListFragmentV2 fragment, String easterEggName, int userId, int bubbleType) {
        this.fragment = fragment;
        this.easterEggName = easterEggName;
        this.userId = userId;
        this.bubbleType = bubbleType;
    }

    @Override
    public void onClick(View v) {
        fragment.getViewModel().sendEasterEgg(String.valueOf(userId), "");
        if (fragment.bubbleDlg != null) {
            fragment.bubbleDlg.dismiss();
        }
    }
}
