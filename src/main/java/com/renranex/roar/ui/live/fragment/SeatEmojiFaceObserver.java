/*
 * Passes each seat emoji message to the fragment as the seat number, the emoji name and the status
 * index, with the seat number converted by Integer.valueOf.
 */
package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.renranex.roar.entity.Message;

class SeatEmojiFaceObserver implements Observer<Message.ChatRoomSeatFace> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    SeatEmojiFaceObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Message.ChatRoomSeatFace chatRoomSeatFace) {
        fragment.onRoomSeatEmojiFace(Integer.valueOf(chatRoomSeatFace.getmData().getSeat_no()), chatRoomSeatFace.getmData().getEmoji_name(), chatRoomSeatFace.getmData().getStatus_index());
    }
}
