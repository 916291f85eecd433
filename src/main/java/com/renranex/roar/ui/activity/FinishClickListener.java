package com.renranex.roar.ui.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FinishClickListener implements View.OnClickListener {
    final StarGalleryActivity activity;

    FinishClickListener(StarGalleryActivity starGalleryActivity) {
        this.activity = starGalleryActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Closes the gallery screen. The VdsAgent hook runs first, so the click is still recorded.
        this.activity.finish();
    }
}
