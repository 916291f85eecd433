/*
 * Applies gift-total change messages to the mic seat of the user named in the message, updating
 * that seat's total through the fragment.
 */
package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.renranex.roar.entity.Message;

class GiftUserTotalObserver implements Observer<Message.SndGiftUserTotalChange> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    GiftUserTotalObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Message.SndGiftUserTotalChange mChange) {
        // In display mode 2 only messages with the user-total action string are applied; in every
        // other mode each message is applied.
        if(fragment.displayMode==2) {
            if ("room_dating.user_total_change".equals(mChange.getAction())) {
                int uiMicSeatNo = LiveRoomMicSeatListViewModel.getUiMicSeatNo(mChange.getmData().getUser_id());
                // Only a seat number above 0 is updated; 0 or less is ignored.
                if(uiMicSeatNo>0) {
                    fragment.updateUserTotalChanage(uiMicSeatNo, mChange.getmData().getTotal());
                }
            }
        }else {
            int uiMicSeatNo = LiveRoomMicSeatListViewModel.getUiMicSeatNo(mChange.getmData().getUser_id());
            if(uiMicSeatNo>0) {
                fragment.updateUserTotalChanage(uiMicSeatNo, mChange.getmData().getTotal());
            }
        }
    }
}
