/*
 * Fallback used by SlotStatusRunnable after a false slot status. It builds a new SlotStatusResult
 * from the returned call id and posts it to the view model's slotStatus.
 */
package com.renranex.roar.ui.live.fragment;

import android.text.TextUtils;

import com.renranex.roar.result.GetEvaluateResult;
import com.renranex.roar.result.SlotStatusResult;

import unnamed.BaseCallback;

class MorningCallCallback extends BaseCallback<GetEvaluateResult> {

    final SlotStatusRunnable task;

    MorningCallCallback(SlotStatusRunnable task) {
        this.task = task;
    }

    @Override
    public void onSuccess(GetEvaluateResult getEvaluateResult) {
        super.onSuccess(getEvaluateResult);
        // A non-empty call id gives status true and time 0. A null result or an empty id gives
        // status false, and time is not set.
        if (getEvaluateResult != null && !TextUtils.isEmpty(getEvaluateResult.getCallId())) {
            SlotStatusResult result = new SlotStatusResult();
            result.setStatus(true);
            result.setTime(0);
            task.callback.viewModel.slotStatus.setValue(result);
        } else {
            SlotStatusResult result = new SlotStatusResult();
            result.setStatus(false);
            task.callback.viewModel.slotStatus.setValue(result);
        }
    }
}
