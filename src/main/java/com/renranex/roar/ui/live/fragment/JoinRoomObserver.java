/*
 * Passes the observed integer to the view model's joinRoom, but only after the room and permission
 * checks pass.
 */
package com.renranex.roar.ui.live.fragment;

import android.Manifest;

import androidx.lifecycle.Observer;

import com.renranex.roar.utils.UserSession;

class JoinRoomObserver implements Observer<Integer> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    JoinRoomObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer integer) {
        // While the current room is kicked off, every join request is ignored.
        if(UserSession.currentRoom.isKickOff()) return;
        // Both must hold: the audio-recording permission check with code 274 must pass, and
        // checkGroupBattle must return false for the same value.
        if (fragment.checkSelfPermission(Manifest.permission.RECORD_AUDIO,274) && !fragment.checkGroupBattle(integer)) {
            ((LiveRoomMicSeatListViewModel) fragment.viewModel).joinRoom(integer);
        }
    }
}
