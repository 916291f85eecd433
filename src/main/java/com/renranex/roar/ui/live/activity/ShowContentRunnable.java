/*
 * Posted task that shows the content view of the swipe room list.
 */
package com.renranex.roar.ui.live.activity;

import unnamed.LiveAudioRoomBinding;

class ShowContentRunnable implements Runnable {
    
    final LiveAudioRoomActivity activity;
    
    ShowContentRunnable(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    public void run() {
        ((LiveAudioRoomBinding) activity.binding).roomListView.showContentView();
    }
    
}
