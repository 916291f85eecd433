/*
 * Refreshes the fragment's online-audience view whenever the observed flag turns true; false does
 * nothing, and so does true while that view is absent.
 */
package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

class AudienceRefreshObserver implements Observer<Boolean> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    AudienceRefreshObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // The value is unboxed here, so a null Boolean would throw a NullPointerException.
        if(aBoolean && fragment.onlineUsersView != null){
            fragment.onlineUsersView.refreshAudiences();
        }
    }
}
