package com.renranex.roar.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.ui.dialog.ConfirmDialog;

class CancelFollowDismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final FollowButtonClickListener followButtonListener;

    CancelFollowDismissListener(FollowButtonClickListener followButtonClickListener, ConfirmDialog confirmDialog) {
        this.followButtonListener = followButtonClickListener;
        this.dialog = confirmDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The negative button only closes the confirm dialog; the follow state is left unchanged.
        this.dialog.dismiss();
    }
}
