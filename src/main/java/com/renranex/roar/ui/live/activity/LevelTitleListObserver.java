/*
 * Hands each new title list to the activity's adapter and redraws the whole list, since no changed
 * position is known.
 */
package com.renranex.roar.ui.live.activity;

import java.util.List;

/**
 * Shows the room's member titles in the list.
 */
class LevelTitleListObserver implements androidx.lifecycle.Observer<List<String>> {
    final ModifyRoomRankActivity activity;

    LevelTitleListObserver(ModifyRoomRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<String> titles) {
        activity.mAdapter.setTitles(titles);
        activity.mAdapter.notifyDataSetChanged();
    }
}
