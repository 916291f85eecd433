/*
 * Observes a Boolean trigger and opens a centred confirmation dialog for the current horn type. It
 * wires the confirm, cancel and dismiss listeners, then dims the window until the dialog closes.
 */
package com.renranex.roar.ui.live.activity;

import android.view.Gravity;

import androidx.lifecycle.Observer;

import unnamed.StandardDialog;

class HornConfirmObserver implements Observer<Boolean> {
    
    final LiveAudioRoomActivity activity;
    
    HornConfirmObserver(LiveAudioRoomActivity activityVar) {
        activity = activityVar;
    }
    
    @Override
    public void onChanged(Boolean s) {
        StandardDialog dialog = new StandardDialog(activity);
        // For a horn type other than SMALL_HORN or BIG_HORN, the dialog keeps its default content
        // text.
        if ("SMALL_HORN".equals(((LiveRoomAudioViewModel) activity.viewModel).getHornType())) {
            dialog.setContentText("确认使用小喇叭？");
        } else if ("BIG_HORN".equals(((LiveRoomAudioViewModel) activity.viewModel).getHornType())) {
            dialog.setContentText("确认使用大喇叭？");
        }
        dialog.setPositiveButtonClickListener(new HornConfirmClickListener(this, dialog));
        dialog.setNegativeButtonClickListener(new DialogCancelClickListener(this, dialog));
        // The dialog is shown 100 px above the centre of the decor view.
        dialog.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, -100);
        // The dismiss listener is registered after showing; it restores alpha 1, which reverses
        // the 0.6 set below.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        StandardDialog.StandardDialogCompanion.changeAlpha(0.6f, activity);
    }
    
}
