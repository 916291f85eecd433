package com.renranex.roar.ui.dialog;

import com.lianlwl.erpang.R;
import com.renranex.roar.widget.PasswordInputView;

/**
 * The confirm button is enabled, in white, only while the whole password is typed.
 */
class PasswordTextChangeListener implements PasswordInputView.OnTextChangeListener {
    final RoomLockDlg dlg;

    PasswordTextChangeListener(RoomLockDlg dlg) {
        this.dlg = dlg;
    }

    @Override
    public void onTextChange(String password, boolean complete) {
        dlg.passwordEntered = complete;
        dlg.binding.btnConfirm.setEnabled(complete);
        dlg.binding.btnConfirm.setTextColor(complete ? 0xFFFFFFFF
                : dlg.getResources().getColor(R.color.color_dbd6b4));
    }
}
