package com.renranex.roar.ui.dialog;

import android.view.View;

import com.renranex.roar.utils.KeyboardUtils;

/**
 * A tap on the dimmed area around the password box closes the keyboard and the dialog.
 */
class RoomLockViewClickListener implements View.OnClickListener {
    final RoomLockDlg dlg;

    RoomLockViewClickListener(RoomLockDlg dlg) {
        this.dlg = dlg;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(v);
        dlg.dismiss();
    }
}
