package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The host's operations on a seat (lock, mute, invite), in mode 1 to 4.
 */
public class HosterManagerDialog extends Dialog {

    private final TextView contentView;

    public HosterManagerDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("麦位管理");
        setContentView(contentView);
    }

    public void show(int seat, int mode) {
        show();
    }
}
