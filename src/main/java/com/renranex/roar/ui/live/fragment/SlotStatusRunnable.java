/*
 * Settles the slot status after the delay. A true status goes straight to the view model's
 * slotStatus; otherwise another request is sent, and MorningCallCallback posts the final value.
 */
package com.renranex.roar.ui.live.fragment;

import com.renranex.roar.result.SlotStatusResult;
import com.renranex.roar.ui.dialog.DebugConfig;
import com.renranex.roar.network.repository.ApiRepository;
import com.renranex.roar.utils.LogUtils;

class SlotStatusRunnable implements Runnable {

    final SlotStatusCallback callback;
    final SlotStatusResult result;

    SlotStatusRunnable(SlotStatusCallback callback, SlotStatusResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        LogUtils.d("zfnlottery", "status = " + result.getStatus() + ",time = " + result.getTime());
        // When debug is on, the status is forced to true with time 10, so the fallback request is
        // never sent.
        if (DebugConfig.Companion.isDebug()) {
            result.setStatus(true);
            result.setTime(10);
        }
        if (result.getStatus()) {
            callback.viewModel.slotStatus.setValue(result);
        } else {
            ApiRepository.getMorningCall().enqueue(new MorningCallCallback(this));
        }
    }
}
