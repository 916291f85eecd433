package com.renranex.roar.ui.live.fragment;

import android.content.DialogInterface;

/**
 * Once the guide bubble is gone, a later guide may show a new one.
 */
class BubbleDismissListener implements DialogInterface.OnDismissListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    BubbleDismissListener(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.bubbleDlg = null;
    }
}
