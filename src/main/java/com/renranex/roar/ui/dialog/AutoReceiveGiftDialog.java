/*
 * Plain dialog whose only content is one padded TextView with a fixed text about the rocket gift
 * being collected automatically.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renranex.roar.entity.AutoReceiveGiftData;

/**
 * The rocket's gift, received for the user in the room (ISSUE_KEY_ROCKET_RECEIVE_GIFT).
 */
public class AutoReceiveGiftDialog extends Dialog {

    private final TextView contentView;

    public AutoReceiveGiftDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        // Padding is in raw pixels, so its size on screen depends on density.
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("火箭礼物已自动领取");
        setContentView(contentView);
    }

    public void setResult(AutoReceiveGiftData data) {
    }
}
