/*
 * Save button click: reports the click to VdsAgent for GrowingIO, then passes the adapter's
 * current titles to saveTitles, which sends only the levels that changed.
 */
package com.renranex.roar.ui.live.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The save button: sends the titles as edited in the list.
 */
class RankActionClickListener implements View.OnClickListener {
    final ModifyRoomRankActivity activity;

    RankActionClickListener(ModifyRoomRankActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.viewModel.saveTitles(activity.mAdapter.getTitles());
    }
}
