/*
 * Handles the negative button of the cancel-admin dialog by closing the dialog it was given. It
 * holds the originating click listener and makes no changes to data.
 */
package com.renranex.roar.ui.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.ui.dialog.ConfirmDialog;

class DismissNegativeListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final CancelAdminClickListener parent;

    DismissNegativeListener(CancelAdminClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dismisses only this dialog instance, so nothing is sent to the view model.
        this.dialog.dismiss();
    }
}
