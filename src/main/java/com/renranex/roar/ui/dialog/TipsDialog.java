package com.renranex.roar.ui.dialog;

import android.content.Context;

/**
 * The ConfirmDialog used by the live room, which can also hide its title line or its negative
 * button. Either button closes it.
 */
public class TipsDialog extends ConfirmDialog {

    public TipsDialog(Context context) {
        super(context);
    }

    public void setNegativeTextViewVisibility(boolean visible) {
        setNegativeButtonVisible(visible);
    }

    /**
     * Takes a View visibility constant (View.VISIBLE, View.GONE, ...).
     */
    public void setContentTextVisible(int visibility) {
        setContentVisibility(visibility);
    }
}
