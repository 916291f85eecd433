/*
 * After a choose-like request succeeds, reloads seat info through the fragment's view model so the
 * seat list is fetched again.
 */
package com.renranex.roar.ui.live.fragment;

class ChooseLikeCallback implements LiveRoomMicSeatListViewModel.OnLikeSuccessListener {

    final MicSeatOperClickListener clickListener;

    ChooseLikeCallback(MicSeatOperClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess() {
        ((LiveRoomMicSeatListViewModel) clickListener.fragment.viewModel).loadSeatInfo();
    }
}
