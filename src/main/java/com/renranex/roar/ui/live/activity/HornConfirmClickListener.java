/*
 * Confirm button of the horn dialog. It sends the typed text as a room speak with the current horn
 * type, then hides the input layout a short time later.
 */
package com.renranex.roar.ui.live.activity;

import android.os.Handler;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.LiveAudioRoomBinding;
import unnamed.StandardDialog;

class HornConfirmClickListener implements View.OnClickListener {
    
    final HornConfirmObserver observer;
    final StandardDialog dialog;
    
    HornConfirmClickListener(HornConfirmObserver observerVar, StandardDialog dialogVar) {
        observer = observerVar;
        dialog = dialogVar;
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The dialog is dismissed before the request goes out, so the alpha-restoring dismiss
        // listener runs at once.
        dialog.dismiss();
        ((LiveRoomAudioViewModel) observer.activity.viewModel)
                .postRoomSpeak(((LiveAudioRoomBinding) observer.activity.binding).speakInputEdit.getText().toString(),
                ((LiveRoomAudioViewModel) observer.activity.viewModel).getHornType());
        // A Handler created with no arguments posts to the looper of the click's thread. The 300
        // ms delay lets the dialog close before toggleInputLayout(false, true) runs.
        new Handler().postDelayed(new InputLayoutHideTask(this), 300);
    }
    
}
