/*
 * Switches the bottom bar's mic badge between two label and background pairs, chosen by the
 * observed flag.
 */
package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.lianlwl.erpang.R;

import unnamed.LiveRoomBottomOperFragmentBinding;

class MicButtonStateObserver implements Observer<Boolean> {

    final LiveRoomBottomOperFragment fragment;

    MicButtonStateObserver(LiveRoomBottomOperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        // True sets the longer label with the join-mic background; false sets the short label with
        // the default selector. Each branch sets both text and background, so neither state keeps
        // the other's look.
        if(aBoolean) {
            ((LiveRoomBottomOperFragmentBinding)fragment.binding).badgeText.setText("上麦参加");
            ((LiveRoomBottomOperFragmentBinding)fragment.binding).badgeText.setBackgroundResource(R.drawable.xiangqin_join_mic_bg);
        }else {
            ((LiveRoomBottomOperFragmentBinding)fragment.binding).badgeText.setText("上麦");
            ((LiveRoomBottomOperFragmentBinding)fragment.binding). badgeText.setBackgroundResource(R.drawable.selector_bottom_op_bg_1);
        }
    }
}
