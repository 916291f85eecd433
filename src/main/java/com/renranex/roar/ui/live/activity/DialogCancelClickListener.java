/*
 * Cancel button of the horn confirmation dialog. It closes the dialog without sending anything.
 */
package com.renranex.roar.ui.live.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.StandardDialog;

class DialogCancelClickListener implements View.OnClickListener {
    
    final HornConfirmObserver observer;
    final StandardDialog dialog;
    
    DialogCancelClickListener(HornConfirmObserver observerVar, StandardDialog dialogVar) {
        observer = observerVar;
        dialog = dialogVar;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the analytics agent before the dialog is dismissed.
        VdsAgent.onClick(this, v);
        dialog.dismiss();
    }
    
}
