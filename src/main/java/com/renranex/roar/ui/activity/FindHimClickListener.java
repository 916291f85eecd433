package com.renranex.roar.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.utils.TrackEvents;

class FindHimClickListener implements View.OnClickListener {
    final MyQZoneActivity activity;

    FindHimClickListener(MyQZoneActivity myQZoneActivity) {
        this.activity = myQZoneActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The target room id comes from the view's tag, which must be an Integer. A missing tag or
        // a non-positive id means no jump and no tracking event.
        if (view.getTag() != null) {
            int intValue = (Integer) view.getTag();
            if (intValue > 0) {
                this.activity.skipChatRoomWithID(intValue);
                AbstractGrowingIO.getInstance().track(TrackEvents.getG_Home_FindHim());
            }
        }
    }
}
