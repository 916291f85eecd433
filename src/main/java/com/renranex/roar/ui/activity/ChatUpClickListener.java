package com.renranex.roar.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renranex.roar.ui.viewmodule.MyQzoneViewModel;
import com.renranex.roar.utils.TrackEvents;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.QzoneBindingBase;

class ChatUpClickListener implements View.OnClickListener {
    final MyQZoneActivity activity;

    ChatUpClickListener(MyQZoneActivity myQZoneActivity) {
        this.activity = myQZoneActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The chat-up row is hidden right away, before the request, so it cannot be tapped again.
        LinearLayout linearLayout = ((QzoneBindingBase) this.activity.binding).chatUpLayout;
        linearLayout.setVisibility(8);
        VdsAgent.onSetViewVisibility(linearLayout, 8);
        ((MyQzoneViewModel) this.activity.viewModel).chatUp(this.activity.userId);
        try {
            JSONObject jSONObject = new JSONObject();
            // CertifiedCompany falls back to 否 when the page result has not loaded yet.
            if (this.activity.userPageResult != null && this.activity.userPageResult.isEscort()) {
                jSONObject.put("CertifiedCompany", "是");
            }
            else {
                jSONObject.put("CertifiedCompany", "否");
            }
            AbstractGrowingIO.getInstance().track(TrackEvents.getG_HomePage_ChatUpButton(), jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
