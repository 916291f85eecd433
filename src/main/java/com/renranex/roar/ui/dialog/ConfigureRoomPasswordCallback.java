package com.renranex.roar.ui.dialog;

import com.renranex.roar.result.RoomPassVerifyResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ResultCallback;

/**
 * The typed password was checked: a right one closes the dialog and lets the listener enter the
 * room with it; a wrong one is told and the dialog stays.
 */
class ConfigureRoomPasswordCallback extends ResultCallback<RoomPassVerifyResult> {
    final RoomLockDlg dlg;
    final String password;

    ConfigureRoomPasswordCallback(RoomLockDlg dlg, String password) {
        this.dlg = dlg;
        this.password = password;
    }

    @Override
    public void onSuccess(RoomPassVerifyResult result) {
        dlg.dismiss();
        if (dlg.listener != null) {
            dlg.listener.onRoomVerify(true, password);
        }
    }

    @Override
    public void onFail(RoomPassVerifyResult result) {
        ToastUtils.showToast(result.getServerMsg());
    }

    @Override
    public void onFail(int code) {
        if (dlg.listener != null) {
            dlg.listener.onRoomVerify(false, password);
        }
    }
}
