/*
 * Keep button of the swipe-switch prompt. It passes true to the view model's nofySwtich and tracks
 * the choice.
 */
package com.renranex.roar.ui.live.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.utils.TrackEvents;

class KeepSwitchClickListener implements View.OnClickListener {
    
    final LiveAudioRoomActivity activity;
    
    KeepSwitchClickListener(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ((LiveRoomAudioViewModel) activity.viewModel).nofySwtich(true);
        AbstractGrowingIO.getInstance().track(TrackEvents.getD_SwipeSwitch_KeepButton());
    }
    
}
