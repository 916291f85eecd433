package com.renranex.roar.ui.dialog;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ResultCallback;

/**
 * The room's new password was set: it is kept as the room's password and the dialog closes. A
 * refusal leaves the dialog open for another try.
 */
class SetRoomPasswordCallback extends ResultCallback<BaseResult> {
    final RoomLockDlg dlg;
    final String password;

    SetRoomPasswordCallback(RoomLockDlg dlg, String password) {
        this.dlg = dlg;
        this.password = password;
    }

    @Override
    public void onSuccess(BaseResult result) {
        RoomManager.INSTANCE.setRoomPass(password);
        ToastUtils.showToast("房间已上锁");
        if (dlg.listener != null) {
            dlg.listener.onSettingState(true, password);
        }
        dlg.dismiss();
    }

    @Override
    public void onFail(BaseResult result) {
        ToastUtils.showToast(result.getServerMsg());
    }

    @Override
    public void onFail(int code) {
        if (dlg.listener != null) {
            dlg.listener.onSettingState(false, password);
        }
    }
}
