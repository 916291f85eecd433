/*
 * When the room message button is tapped, records an analytics event and then asks ObserverCenter
 * subscribers to show the room IM dialog.
 */
package com.renranex.roar.ui.live.fragment;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.utils.TrackEvents;

class RoomMessageClickListener implements View.OnClickListener {

    final LiveRoomBottomOperFragment fragment;

    RoomMessageClickListener(LiveRoomBottomOperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click hook and the track call only report the click to the analytics library. The
        // dialog opens only through the ISSUE_KEY_SHOW_ROOM_IM_DLG notice.
        VdsAgent.onClick(this, view);
        AbstractGrowingIO.getInstance().track(TrackEvents.getD_RoomMessage());
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_IM_DLG);
    }
}
