package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The guide to swiping between rooms, shown the first time.
 */
public class RoomChangeGuideDialog extends Dialog {

    private final TextView contentView;

    public RoomChangeGuideDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("上下划动可以切换房间");
        setContentView(contentView);
    }
}
