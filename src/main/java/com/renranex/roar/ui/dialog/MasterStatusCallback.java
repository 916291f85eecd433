package com.renranex.roar.ui.dialog;

import com.renranex.roar.entity.MasterApprenticeStatus;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ResultCallback;

/**
 * The user may take apprentices (code 0): the card's user is taken as apprentice; otherwise the
 * server's message is shown.
 */
class MasterStatusCallback extends ResultCallback<MasterApprenticeStatus> {
    final UserCardDialog dialog;

    MasterStatusCallback(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void onSuccess(MasterApprenticeStatus result) {
        dialog.acceptApprentice();
    }

    @Override
    public void onFail(MasterApprenticeStatus result) {
        ToastUtils.showToast(result.getServerMsg());
    }
}
