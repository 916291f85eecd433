package com.renranex.roar.ui.activity;

import android.view.View;

import com.renranex.roar.utils.ChannelUtil;
import com.renranex.roar.utils.ToastUtils;

/**
 * A long press on the version of AboutActivity shows the channel the app was installed from.
 */
final class VersionLongClickListener implements View.OnLongClickListener {

    static final VersionLongClickListener INSTANCE = new VersionLongClickListener();

    private VersionLongClickListener() {
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtils.showToast("channel: " + ChannelUtil.getChannel());
        return true;
    }
}
