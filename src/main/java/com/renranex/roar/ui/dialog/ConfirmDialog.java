/*
 * Builds a fixed-width confirm dialog from R.layout.dialog_confirm and keeps its text views as
 * fields. Callers set texts and the two optional click listeners through the getters and setters,
 * then show it. Each button's own handler dismisses first and then forwards to the stored
 * listener, so a null listener still closes the dialog. The vice text starts hidden and becomes
 * visible with the first setViceContentText. Hiding the negative button also hides the divider,
 * leaving one full button.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lianlwl.erpang.R;

/**
 * Centered prompt with a title (content text), an optional second line (vice content text) and
 * a negative and a positive button. Either button closes the dialog and then calls its
 * listener, if one is set. The second line stays hidden until a text is given.
 */
public class ConfirmDialog extends Dialog {
    private final TextView contentView;
    private final TextView viceContentView;
    private final TextView positiveButton;
    private final TextView negativeButton;
    private final View buttonDivider;
    private View.OnClickListener positiveButtonClickListener;
    private View.OnClickListener negativeButtonClickListener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background drops the default frame, so only the layout's own
            // drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Converts 300 dp to pixels, rounding to the nearest integer. For example, density
            // 2.625 gives 787.5, plus 0.5 is 788.0, which casts to 788.
            int width = (int) (300 * context.getResources().getDisplayMetrics().density + 0.5f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        contentView = findViewById(R.id.confirm_content_text);
        viceContentView = findViewById(R.id.confirm_vice_content_text);
        positiveButton = findViewById(R.id.confirm_positive_button);
        negativeButton = findViewById(R.id.confirm_negative_button);
        buttonDivider = findViewById(R.id.confirm_button_divider);
        // Listeners are read at tap time, so a listener set after construction still takes effect.
        positiveButton.setOnClickListener(v -> {
            // Dismiss runs before the listener, so the listener can safely show another dialog or
            // show this one again.
            dismiss();
            if (positiveButtonClickListener != null) {
                positiveButtonClickListener.onClick(v);
            }
        });
        negativeButton.setOnClickListener(v -> {
            dismiss();
            if (negativeButtonClickListener != null) {
                negativeButtonClickListener.onClick(v);
            }
        });
    }

    public CharSequence getContentText() {
        return contentView.getText();
    }

    public void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    public void setContentText(int resId) {
        contentView.setText(resId);
    }

    public CharSequence getViceContentText() {
        return viceContentView.getText();
    }

    /**
     * Setting text is what makes the second line appear; both overloads do this.
     */
    public void setViceContentText(CharSequence text) {
        viceContentView.setText(text);
        viceContentView.setVisibility(View.VISIBLE);
    }

    public void setViceContentText(int resId) {
        viceContentView.setText(resId);
        viceContentView.setVisibility(View.VISIBLE);
    }

    public CharSequence getPositiveButtonText() {
        return positiveButton.getText();
    }

    public void setPositiveButtonText(CharSequence text) {
        positiveButton.setText(text);
    }

    public void setPositiveButtonText(int resId) {
        positiveButton.setText(resId);
    }

    public CharSequence getNegativeButtonText() {
        return negativeButton.getText();
    }

    public void setNegativeButtonText(CharSequence text) {
        negativeButton.setText(text);
    }

    public void setNegativeButtonText(int resId) {
        negativeButton.setText(resId);
    }

    /**
     * Hides the negative button and gives the remaining (positive) button this text.
     */
    public void setOnlyConfrimButton(CharSequence text) {
        // Also hides the divider, so no stray separator remains beside the single button.
        setNegativeButtonVisible(false);
        positiveButton.setText(text);
    }

    public View.OnClickListener getPositiveButtonClickListener() {
        return positiveButtonClickListener;
    }

    public void setPositiveButtonClickListener(View.OnClickListener listener) {
        positiveButtonClickListener = listener;
    }

    public View.OnClickListener getNegativeButtonClickListener() {
        return negativeButtonClickListener;
    }

    public void setNegativeButtonClickListener(View.OnClickListener listener) {
        negativeButtonClickListener = listener;
    }

    void setNegativeButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        negativeButton.setVisibility(visibility);
        buttonDivider.setVisibility(visibility);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    void setContentVisibility(int visibility) {
        contentView.setVisibility(visibility);
    }
}
