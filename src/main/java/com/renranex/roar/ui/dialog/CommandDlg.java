/*
 * Wraps a BaseDialog built from the command_dlg layout with a title, a subtitle and two buttons.
 * Button clicks go to listeners that can be set or replaced at any time after construction.
 */
package com.renranex.roar.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lianlwl.erpang.R;

import unnamed.BaseDialog;

/**
 * 通用对话框
 */
public class CommandDlg extends BaseDialog {

    private Context context;
    View.OnClickListener negativeListener;
    View.OnClickListener positiveListener;
    private TextView titleView, subTitleView, okButton, cancelButton;
    private String titleText, subTitleText;

    /**
     * Looks up the four views once. Each click handler reads its listener field at click time, so
     * a listener set later still takes effect. A null listener makes the button do nothing, and
     * neither handler dismisses the dialog itself.
     */
    public CommandDlg(Context context, boolean cancelable) {
        super(context, R.layout.command_dlg);
        this.context = context;
        okButton = findViewById(R.id.ok);
        // The title view is found with an id from the io.rong.imlib resource class, not the app's
        // own R.
        titleView = findViewById(io.rong.imlib.R.id.title);
        subTitleView = findViewById(R.id.subTitle);
        cancelButton = findViewById(R.id.cancelBtn);
        okButton.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
        });
        // Only closing on an outside touch is driven by cancelable here.
        setCanceledOnTouchOutside(cancelable);
    }

    public void setNegativeButtonClickListener(View.OnClickListener clickListener) {
        negativeListener = clickListener;
    }

    public void setNegativeButtonText(String str) {
        // Setting the text is also what makes the cancel button visible; the int overload does the
        // same with a string resource id.
        cancelButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(cancelButton, View.VISIBLE);
        cancelButton.setText(str);
    }

    public void setPositiveButtonClickListener(View.OnClickListener clickListener) {
        positiveListener = clickListener;
    }

    public void setPositiveButtonText(String str) {
        okButton.setText(str);
    }

    /**
     * 副标题
     */
    public void setSubTitleText(String str) {
        subTitleView.setText(str);
        // Stores the text read back from the view, so the field holds the view's String form
        // rather than the argument.
        subTitleText = subTitleView.getText().toString();
    }

    /**
     * 标题
     */
    public void setTitleText(CharSequence str) {
        titleView.setText(str);
        // The CharSequence is flattened to a plain String, so any styling spans are dropped from
        // the stored copy.
        titleText = titleView.getText().toString();
    }


    public void setNegativeButtonText(int content) {
        cancelButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(cancelButton, View.VISIBLE);
        cancelButton.setText(content);
    }
}
