/*
 * Reacts to a vertical swipe to another room. It announces the change, saves the first-slid room,
 * rechecks the navigation bar, then enters the new room after a short delay.
 */
package com.renranex.roar.ui.live.activity;

import android.os.Handler;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.Item;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.widget.LiveRoomVerticalScrollableViewGroup;

class RoomChangeListener implements LiveRoomVerticalScrollableViewGroup.OnRoomChangedListener {
    
    final LiveAudioRoomActivity activity;
    
    RoomChangeListener(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    public void onRoomChanged(Item item) {
        // The change notice goes out before anything else, so listeners can react before the new
        // room loads.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_CHANGE_ROOM);
        activity.saveFristSlideRoom();
        DensityUtils.checkNavigationBarShow(activity, activity.getWindow());
        // The 200 ms delay gives the swipe and layout time to settle before navigation starts.
        new Handler().postDelayed(new RoomEnterTask(this, item), 200);
        // The flag is set right after scheduling, so it is already true before RoomEnterTask runs.
        activity.isRoomChanged = true;
    }
    
}
