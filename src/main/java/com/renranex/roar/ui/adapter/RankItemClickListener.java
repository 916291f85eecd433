/*
 * Handles a click on a ranking row by closing the ranking dialog and opening the clicked user's
 * data card. Both steps go through ObserverCenter notifications, and RoomManager is flagged first
 * so the card knows it was opened from the ranking.
 */
package com.renranex.roar.ui.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.utils.RoomManager;

class RankItemClickListener implements View.OnClickListener {
    final RankAdapter adapter;
    final int position;

    RankItemClickListener(RankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Set before the two notifications, so any observer that reacts to them can already read
        // the flag.
        RoomManager.INSTANCE.setShowUserDataDlgFromRankDlg(true);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_CLOSE_ROOM_RANK_DLG);
        // The id is read from the adapter's current list at the stored position. If the data was
        // replaced after binding, it comes from the new list.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, Integer.valueOf(this.adapter.rankResult.getList().get(this.position).getId()));
    }
}
