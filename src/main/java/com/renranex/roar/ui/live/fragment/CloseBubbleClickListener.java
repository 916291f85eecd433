/*
 * Closes the fragment's guide bubble dialog when its close button is tapped.
 */
package com.renranex.roar.ui.live.fragment;

import android.view.View;

/**
 * The guide bubble's close button.
 */
class CloseBubbleClickListener implements View.OnClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    CloseBubbleClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // BubbleDismissListener sets bubbleDlg to null on dismiss, so a tap after closing finds
        // null and does nothing.
        if (fragment.bubbleDlg != null) {
            fragment.bubbleDlg.dismiss();
        }
    }
}
