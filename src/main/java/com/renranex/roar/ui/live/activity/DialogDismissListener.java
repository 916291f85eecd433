/*
 * Restores the room window to full opacity when the horn confirmation dialog closes.
 */
package com.renranex.roar.ui.live.activity;

import android.widget.PopupWindow;

import unnamed.StandardDialog;

class DialogDismissListener implements PopupWindow.OnDismissListener {
    
    final HornConfirmObserver observer;
    
    DialogDismissListener(HornConfirmObserver observerVar) {
        observer = observerVar;
    }
    
    @Override
    public void onDismiss() {
        // Undoes the 0.6 dimming that HornConfirmObserver applies when it shows the dialog.
        StandardDialog.StandardDialogCompanion.changeAlpha(1, observer.activity);
    }
    
}
