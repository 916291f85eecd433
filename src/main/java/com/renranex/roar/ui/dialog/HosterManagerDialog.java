package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * The host's operations on a seat (lock, mute, invite), in mode 1 to 4. On an empty seat (mode 3)
 * the host can put an online user on it (抱人上麦).
 */
public class HosterManagerDialog extends Dialog {

    private final TextView contentView;

    private final TextView takeUpView;

    /** The screen that opened this dialog (getContext() is a themed wrapper of it). */
    private final Context owner;

    public HosterManagerDialog(Context context) {
        super(context);
        owner = context;
        contentView = new TextView(context);
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("麦位管理");
        takeUpView = new TextView(context);
        takeUpView.setPadding(48, 24, 48, 48);
        takeUpView.setText("抱人上麦");
        takeUpView.setVisibility(View.GONE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(contentView);
        layout.addView(takeUpView);
        setContentView(layout);
    }

    public void show(int seat, int mode) {
        if (mode == 3 && owner instanceof FragmentActivity) {
            takeUpView.setVisibility(View.VISIBLE);
            takeUpView.setOnClickListener(v -> {
                dismiss();
                new TakeUpMicListDialog((FragmentActivity) owner, seat).show();
            });
        }
        show();
    }
}
