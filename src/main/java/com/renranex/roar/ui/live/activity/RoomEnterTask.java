/*
 * Delayed navigation into the room selected by a swipe, with a source label marking a swipe
 * switch.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.Item;
import com.renranex.roar.utils.AudioRoomNavigator;

class RoomEnterTask implements Runnable {
    
    final RoomChangeListener listener;
    final Item item;
    
    RoomEnterTask(RoomChangeListener listenerVar, Item itemVar) {
        listener = listenerVar;
        item = itemVar;
    }
    
    @Override
    public void run() {
        // The item's id is turned into a string for the navigator.
        AudioRoomNavigator.enterAudioRoom(item.getId() + "", "", listener.activity, "划动切换房间");
    }
    
}
