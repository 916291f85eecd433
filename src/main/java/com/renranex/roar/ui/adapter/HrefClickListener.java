package com.renranex.roar.ui.adapter;

import android.view.View;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.utils.ToastUtils;

/**
 * A tap on a notice linked to a web page opens it; a link of a kind this version does not know
 * asks for an update.
 */
class HrefClickListener implements View.OnClickListener {
    final RoomMsgAdapter.TemplateViewHolder holder;
    final String href;

    HrefClickListener(RoomMsgAdapter.TemplateViewHolder holder, String href) {
        this.holder = holder;
        this.href = href;
    }

    @Override
    public void onClick(View v) {
        if (href.startsWith("http")) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SKIT_WEB_VIEW, href);
        } else {
            ToastUtils.showToast("本版本不支持，请更新到最新版本");
        }
    }
}
