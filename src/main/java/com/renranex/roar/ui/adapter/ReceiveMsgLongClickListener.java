/*
 * Copies a received chat line's content to the system clipboard under the label "room_msg" and
 * confirms with a toast.
 */
package com.renranex.roar.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.utils.ToastUtils;

/**
 * A long press on a chat line copies its text.
 */
class ReceiveMsgLongClickListener implements View.OnLongClickListener {
    final RoomMsgAdapter.ReceiveMsgViewHolder holder;
    final RoomFeedMsg.ReceiveMsg receiveMsg;

    ReceiveMsgLongClickListener(RoomMsgAdapter.ReceiveMsgViewHolder holder, RoomFeedMsg.ReceiveMsg receiveMsg) {
        this.holder = holder;
        this.receiveMsg = receiveMsg;
    }

    @Override
    public boolean onLongClick(View v) {
        // getSystemService returns a plain Object, so the cast picks out the clipboard manager;
        // the pressed view supplies the context.
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("room_msg", receiveMsg.getData().getContent()));
        ToastUtils.showToast("已复制");
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
