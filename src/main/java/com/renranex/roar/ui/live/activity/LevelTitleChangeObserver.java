package com.renranex.roar.ui.live.activity;

import java.util.List;

/**
 * The save button can be used once the titles are there.
 */
class LevelTitleChangeObserver implements androidx.lifecycle.Observer<List<String>> {
    final ModifyRoomRankActivity activity;

    LevelTitleChangeObserver(ModifyRoomRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<String> titles) {
        activity.binding.actionButton.setEnabled(titles != null && !titles.isEmpty());
    }
}
