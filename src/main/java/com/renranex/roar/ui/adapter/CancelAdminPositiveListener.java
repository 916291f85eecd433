package com.renranex.roar.ui.adapter;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CancelAdminPositiveListener implements View.OnClickListener {
    final CancelAdminClickListener parent;

    CancelAdminPositiveListener(CancelAdminClickListener parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Sends the admin's id to the view model as a string, built from the item captured when
        // the row was bound. The shown code does not dismiss the dialog here.
        this.parent.adapter.viewModel.cancelAdmin(String.valueOf(this.parent.item.getId()));
    }
}
