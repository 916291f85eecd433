package com.renranex.roar.ui.activity;

import com.renranex.roar.result.UserPageResult;

import unnamed.QzoneBindingBase;

class FirstLoadTabRunnable implements Runnable {
    final UserPageResult result;
    final UserPageObserver observer;

    FirstLoadTabRunnable(UserPageObserver userPageObserver, UserPageResult userPageResult) {
        this.observer = userPageObserver;
        this.result = userPageResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Opens on tab 1 when the user has any dynamic posts, otherwise on tab 0. UserPageObserver
        // runs this only on the first load.
        if (this.result.getDynamicInfoCnt() > 0) {
            ((QzoneBindingBase) this.observer.activity.binding).tabLayout.setCurrentTab(1);
        }
        else {
            ((QzoneBindingBase) this.observer.activity.binding).tabLayout.setCurrentTab(0);
        }
    }
}
