package com.renranex.roar.ui.activity;

import androidx.lifecycle.Observer;

class FollowStateObserver implements Observer<Boolean> {
    final MyQZoneActivity activity;

    FollowStateObserver(MyQZoneActivity myQZoneActivity) {
        this.activity = myQZoneActivity;
    }

    @Override
    public void onChanged(Boolean followed) {
        // Updates the follow button first, then reloads the whole page.
        this.activity.setFollowView(followed);
        this.activity.refresh();
    }
}
