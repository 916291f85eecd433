/*
 * When a slot-status request succeeds, waits one second on a Handler and then runs
 * SlotStatusRunnable with this callback and the result.
 */
package com.renranex.roar.ui.live.fragment;

import android.os.Handler;

import com.renranex.roar.result.SlotStatusResult;

import unnamed.BaseCallback;

class SlotStatusCallback extends BaseCallback<SlotStatusResult> {
    final LiveRoomMsgListViewModel viewModel;

    SlotStatusCallback(LiveRoomMsgListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(SlotStatusResult slotStatusResult) {
        super.onSuccess(slotStatusResult);
        // A no-argument Handler binds to the calling thread's Looper, so the runnable runs on that
        // thread.
        new Handler().postDelayed(new SlotStatusRunnable(this, slotStatusResult), 1000);
    }
}
