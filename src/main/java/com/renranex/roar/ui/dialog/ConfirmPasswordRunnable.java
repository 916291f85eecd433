package com.renranex.roar.ui.dialog;

/**
 * Sends the typed password once the keyboard is down: lock type 1 sets it as the room's password,
 * type 2 checks it to enter the room.
 */
class ConfirmPasswordRunnable implements Runnable {
    final RoomLockDlg dlg;

    ConfirmPasswordRunnable(RoomLockDlg dlg) {
        this.dlg = dlg;
    }

    @Override
    public void run() {
        if (dlg.binding == null || !dlg.passwordEntered) {
            return;
        }
        String psd = dlg.binding.passwordInput.getText().toString();
        if (dlg.lockType == 1) {
            dlg.setPassword(psd);
        } else {
            dlg.configure(psd);
        }
    }
}
