/*
 * Runs a one-second rocket countdown on the mic seat fragment. Each MSG_TAG_TIMER message shows
 * the time left, makes sure the rocket animation is running, decrements fragment.time and
 * schedules the next message. When time falls below zero, the label is hidden and the animation
 * ended. The countdown reads and writes the fragment's time and isDownTime fields.
 */
package com.renranex.roar.ui.live.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.LiveRoomMicSeatListFragmentV2Binding;

class RocketCountdownHandler extends Handler {

    final LiveRoomMicSeatListFragmentV2 fragment;

    RocketCountdownHandler(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == fragment.MSG_TAG_TIMER) {
            // Zero still counts as a shown tick. Starting at 3, four messages show 3, 2, 1 and 0,
            // and the fifth, with time at -1, hides the label.
            if (fragment.time >= 0) {
                fragment.isDownTime = true;
                if (((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTimeTv != null) {
                    ((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTimeTv.setText(fragment.translateTime(fragment.time));

                    // Starts the animation if none exists yet, and restarts it if it has stopped.
                    if (fragment.mRocketAnimationSet == null) {
                        fragment.startRocketAnimation();
                    }

                    if (fragment.mRocketAnimationSet != null && !fragment.mRocketAnimationSet.isRunning()) {
                        fragment.startRocketAnimation();
                    }
                }

                fragment.time--;
                // The handler schedules itself to keep the loop going. The loop stops only when
                // the else branch runs, because that branch sends no message.
                sendEmptyMessageDelayed(fragment.MSG_TAG_TIMER, 1000);
            } else {
                // isDownTime is set false to mark the countdown as over.
                fragment.isDownTime = false;
                if (((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTimeTv != null) {
                    ((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTimeTv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTimeTv, View.GONE);
                    ((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTimeTv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(((LiveRoomMicSeatListFragmentV2Binding) fragment.binding).rocketTimeTv, View.GONE);

                    if (fragment.mRocketAnimationSet != null) {
                        fragment.mRocketAnimationSet.end();
                    }
                }
            }
        }
    }
}
