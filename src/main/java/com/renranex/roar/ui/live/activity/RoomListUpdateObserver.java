/*
 * Adds more rooms to the swipe list when a follow-up list arrives. It shows a toast when no rooms
 * come back, and always reveals the content view.
 */
package com.renranex.roar.ui.live.activity;

import androidx.lifecycle.Observer;

import com.renranex.roar.result.RoomChangeListResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.LiveAudioRoomBinding;

class RoomListUpdateObserver implements Observer<RoomChangeListResult> {
    
    final LiveAudioRoomActivity activity;
    
    RoomListUpdateObserver(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    public void onChanged(RoomChangeListResult roomChangeListResult) {
        // For a non-empty list, rooms are added through updateDataList rather than replaced, and
        // manual scrolling is turned back on.
        if (null != roomChangeListResult && null != roomChangeListResult.getItems() && roomChangeListResult.getItems()
                .size() > 0) {
            ((LiveAudioRoomBinding) activity.binding).roomListView.updateDataList(roomChangeListResult.getItems());
            activity.setEnableManualScroll(true);
        } else {
            // For an empty or null result, scrolling is left in whatever state it had.
            ToastUtils.showToast("暂时没有更多房间，请稍后再试~");
        }
        ((LiveAudioRoomBinding) activity.binding).roomListView.showContentView();
    }
    
}
