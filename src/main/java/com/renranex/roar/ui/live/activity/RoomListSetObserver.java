/*
 * Fills the swipe room list when a new room list arrives, marking the current room. Manual
 * scrolling is switched on for every emission.
 */
package com.renranex.roar.ui.live.activity;

import androidx.lifecycle.Observer;

import com.renranex.roar.result.RoomChangeListResult;
import com.renranex.roar.utils.RoomManager;

import unnamed.LiveAudioRoomBinding;

class RoomListSetObserver implements Observer<RoomChangeListResult> {
    
    final LiveAudioRoomActivity activity;
    
    RoomListSetObserver(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    public void onChanged(RoomChangeListResult roomChangeListResult) {
        // Scrolling is enabled before the check, so it is turned on even for a null or empty
        // result.
        activity.setEnableManualScroll(true);
        // A null result, null items or zero items leaves the list view as it was and does not show
        // the content view.
        if (null != roomChangeListResult && null != roomChangeListResult.getItems() && roomChangeListResult.getItems()
                .size() > 0) {
            ((LiveAudioRoomBinding) activity.binding).roomListView
                    .setDataList(roomChangeListResult.getItems(), RoomManager.I.getCurrRoomID());
            ((LiveAudioRoomBinding) activity.binding).roomListView.showContentView();
        }
    }
    
}
