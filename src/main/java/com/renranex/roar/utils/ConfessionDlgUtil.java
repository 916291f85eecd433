/*
 * Shows a confession as a tip dialog with fixed text and only the positive button, through the
 * single instance from getInstance(); the confession's contents are not read.
 */
package com.renranex.roar.utils;

import android.app.Activity;

import com.renranex.roar.entity.Message;
import com.renranex.roar.ui.dialog.TipsDialog;

/**
 * Shows a relation confession made to the user in the room.
 */
public class ConfessionDlgUtil {

    private static final ConfessionDlgUtil INSTANCE = new ConfessionDlgUtil();

    public static ConfessionDlgUtil getInstance() {
        return INSTANCE;
    }

    public void showConfession(Message.UserRelationConfession confession, Activity activity) {
        // Nothing shows for a null confession or an activity that is finishing.
        if (confession == null || activity.isFinishing()) {
            return;
        }
        TipsDialog dialog = new TipsDialog(activity);
        dialog.setContentText("有人向你表白啦");
        // Hides the negative button, so the dialog offers only 我知道了.
        dialog.setNegativeTextViewVisibility(false);
        dialog.setPositiveButtonText("我知道了");
        dialog.show();
    }
}
