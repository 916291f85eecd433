/*
 * Handles a mic-up result: success reloads seat info through the view model, and failure shows a
 * toast.
 */
package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.renranex.roar.utils.ToastUtils;

class MicUpSeatObserver implements Observer<Boolean> {

    final LiveRoomMicSeatListFragmentV2 fragment;

    MicUpSeatObserver(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // A null value would throw on unboxing.
        if(aBoolean) {
            ((LiveRoomMicSeatListViewModel) fragment.viewModel).loadSeatInfo();
        }else{
            ToastUtils.showToast("上麦失败");
        }
    }
}
