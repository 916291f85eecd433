package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.SkipRoomArgBean;

/**
 * A tap on a notice linked to a room ("#room#id") asks to go to that room.
 */
class RoomHrefClickListener implements View.OnClickListener {
    final RoomMsgAdapter.TemplateViewHolder holder;
    final String roomId;

    RoomHrefClickListener(RoomMsgAdapter.TemplateViewHolder holder, String roomId) {
        this.holder = holder;
        this.roomId = roomId;
    }

    @Override
    public void onClick(View v) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SKIT_ROOM_WITH_ID, new SkipRoomArgBean(Integer.valueOf(roomId), ""));
    }
}
