/*
 * Ends the audio room session and hands the room over to a floating icon. run clears the static
 * entered-room flag, finishes the activity, then broadcasts the current room password.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.FloatData;
import com.renranex.roar.utils.RoomManager;

class ExitRoomTask implements Runnable{
    final LiveAudioRoomActivity activity;

    ExitRoomTask(LiveAudioRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveAudioRoomActivity.isEnterRoom = false;
        activity.finish();

        // The icon request carries show=true and the stored room password.
        FloatData floatData = new FloatData();
        floatData.setShow(true);
        floatData.setPassword(RoomManager.INSTANCE.getRoomPass());
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON,floatData);

    }
}
