package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * A long press on a team-fight seat opens the gift panel for the user on it.
 */
class TeamFightSeatLongClickListener implements View.OnLongClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    TeamFightSeatLongClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.getViewModel().showGiftPannel(v);
        return true;
    }
}
