package com.renranex.roar.ui.activity;

import android.app.Activity;

/**
 * A screen that lets the user create a room: it shows the "room created" dialog on its activity and
 * then queries the new room.
 */
public interface RoomCreateHost {
    Activity getActivity();

    void queryRoomInfo();
}
