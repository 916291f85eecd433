package com.renranex.roar.ui.live.fragment;

import android.widget.CompoundButton;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;

/**
 * The fold button of the radio room's spy and PK seat layout: the room screen folds or unfolds the seat area.
 */
class RadioGameExpandCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    RadioGameExpandCheckListener(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, isChecked);
    }
}
