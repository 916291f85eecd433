package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The user's own data card in the room.
 */
public class MySelfUserCardDialog extends Dialog {

    private final TextView contentView;

    public MySelfUserCardDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("我的资料卡");
        setContentView(contentView);
    }
}
