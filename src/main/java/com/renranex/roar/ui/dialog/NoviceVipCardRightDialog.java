/*
 * Shows a plain dialog whose only content is a padded text view built in code with a fixed
 * congratulation, instead of a layout.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renranex.roar.entity.Message;

/**
 * The VIP card a new user got with its rights.
 */
public class NoviceVipCardRightDialog extends Dialog {

    private final TextView contentView;

    public NoviceVipCardRightDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("恭喜获得新人贵宾卡");
        setContentView(contentView);
    }

    public void setResult(Message.NoviceVipCardRight right) {
    }
}
