package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.utils.RoomManager;

/**
 * Interim form of the mic-seat view model (the real one waits in build/not-built.txt): the static
 * seat look-ups the room dialogs make, as the real file has them.
 */
public class LiveRoomMicSeatListViewModel {

    public static int getSeatNo(int userId) {
        return RoomManager.INSTANCE.getSeatNoFromUserId(userId);
    }

    public static int getUiMicSeatNo(int userId) {
        return RoomManager.INSTANCE.getUIIndexFromUserId(userId);
    }
}
