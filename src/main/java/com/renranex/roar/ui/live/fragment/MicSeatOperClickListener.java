/*
 * Handles taps on a seat's operation label. The label text picks the action: choose a like user,
 * publish the choices, or remove a choice, each for the seat in the view's tag.
 */
package com.renranex.roar.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.utils.UserSession;

class MicSeatOperClickListener implements View.OnClickListener {

    final LiveRoomMicSeatListFragmentV2 fragment;

    MicSeatOperClickListener(LiveRoomMicSeatListFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only a user who is on a mic can act, and the view must carry a tag. The tag must be an
        // Integer and the view a TextView, or the casts throw.
        if (v.getTag() != null && UserSession.currentRoom.isOnMic(UserSession.getUserId())) {
            int tag = (int) v.getTag();
            TextView view = (TextView) v;
            if (view.getText().toString().equals("选择")) {
                ((LiveRoomMicSeatListViewModel) fragment.viewModel).chooseLikeUser(tag, new ChooseLikeCallback(this));
            } else if (view.getText().toString().equals("公布")) {
                // Only the host may publish.
                if (UserSession.currentRoom.isHoster(UserSession.getUserId())) {
                    ((LiveRoomMicSeatListViewModel) fragment.viewModel).publishChooseLike(tag);
                }
            } else if (view.getText().toString().equals("已选")) {
                // Only non-hosts may remove a choice; a host tapping this label gets no action.
                if (!UserSession.currentRoom.isHoster(UserSession.getUserId())) {
                    ((LiveRoomMicSeatListViewModel) fragment.viewModel).delDatingChooseLikeUser(tag, new DelChooseLikeCallback(this));
                }
            }
        }
    }
}
