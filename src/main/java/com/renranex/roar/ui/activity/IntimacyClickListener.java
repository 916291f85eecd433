package com.renranex.roar.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.result.UserPageResult;
import com.renranex.roar.utils.UserSession;

class IntimacyClickListener implements View.OnClickListener {
    final UserPageResult result;
    final UserPageObserver observer;

    IntimacyClickListener(UserPageObserver userPageObserver, UserPageResult userPageResult) {
        this.observer = userPageObserver;
        this.result = userPageResult;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Uses the id and nickname captured when this listener was created. Each page update
        // installs a fresh listener with the newer result.
        UserSession.intimacyHelper.enterMyIntimacyPage(this.observer.activity, this.result.getId(), this.result.getNickname());
    }
}
