package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.utils.KeyboardUtils;

/**
 * A tap on a row of the public screen puts the keyboard away.
 */
class RoomMsgItemClickListener implements View.OnClickListener {
    final RoomMsgAdapter adapter;

    RoomMsgItemClickListener(RoomMsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(v);
    }
}
