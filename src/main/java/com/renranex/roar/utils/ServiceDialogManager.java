package com.renranex.roar.utils;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * The full-screen service dialog over the room (an invitation to the mic, a welcome), closed once
 * its request succeeded.
 */
public class ServiceDialogManager {

    private static final ServiceDialogManager INSTANCE = new ServiceDialogManager();

    private WeakReference<Dialog> fullServiceDialog;

    public static ServiceDialogManager getInstance() {
        return INSTANCE;
    }

    public void dismissFullServiceDialog() {
        Dialog dialog = fullServiceDialog == null ? null : fullServiceDialog.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        fullServiceDialog = null;
    }
}
