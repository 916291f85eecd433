package com.renranex.roar.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The message input bar (edit box and send button) of a page: a plain horizontal LinearLayout.
 */
public class MsgLinearLayout extends LinearLayout {

    public MsgLinearLayout(Context context) {
        super(context);
    }

    public MsgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
