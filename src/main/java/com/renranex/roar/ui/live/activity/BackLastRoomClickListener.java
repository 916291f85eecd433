/*
 * Handles a tap on the "back to last room" bar in the live audio room screen. When a last room id
 * is recorded, it enters that room, hides the bar and sends a tracking event.
 */
package com.renranex.roar.ui.live.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.utils.AudioRoomNavigator;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.TrackEvents;

import unnamed.LiveAudioRoomBinding;

class BackLastRoomClickListener implements View.OnClickListener {
    
    final LiveAudioRoomActivity activity;
    
    BackLastRoomClickListener(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A last room id of 0 means no earlier room is recorded, so the tap does nothing.
        if (RoomManager.I.getLastRoomId() != 0) {
            // The id is turned into a string, and a source label is passed so that the navigator
            // knows how the room was entered.
            AudioRoomNavigator.enterAudioRoom(RoomManager.I.getLastRoomId() + "", "", activity, "返回上个房间");
            // Hiding the bar and clearing its tag stops it from offering the same room again after
            // the jump.
            RelativeLayout layout = ((LiveAudioRoomBinding) activity.binding).lastRoomLayout;
            layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout, View.GONE);
            ((LiveAudioRoomBinding) activity.binding).lastRoomLayout.setTag(null);
            // The event is tracked only when a jump actually takes place.
            AbstractGrowingIO.getInstance().track(TrackEvents.getD_GoBackLastRoom());
        }
    }
    
}
