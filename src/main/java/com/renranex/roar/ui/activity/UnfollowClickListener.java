package com.renranex.roar.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.ui.viewmodule.MyQzoneViewModel;
import com.renranex.roar.utils.TrackEvents;

class UnfollowClickListener implements View.OnClickListener {
    final FollowButtonClickListener followButtonListener;

    UnfollowClickListener(FollowButtonClickListener followButtonClickListener) {
        this.followButtonListener = followButtonClickListener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        ((MyQzoneViewModel) this.followButtonListener.activity.viewModel).addFollowUser(false, this.followButtonListener.activity.userId);
        AbstractGrowingIO.getInstance().track(TrackEvents.getG_Home_Unfollow());
    }
}
