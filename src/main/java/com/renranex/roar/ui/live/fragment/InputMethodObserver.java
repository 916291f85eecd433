/*
 * Forwards each open or closed change of the input method to ObserverCenter under
 * INPUT_METHOD_OPENED, passing the boolean along so other subscribers get the same state.
 */
package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;

class InputMethodObserver implements Observer<Boolean> {

    final LiveRoomBottomOperFragment fragment;

    InputMethodObserver(LiveRoomBottomOperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_METHOD_OPENED, aBoolean);
    }
}
