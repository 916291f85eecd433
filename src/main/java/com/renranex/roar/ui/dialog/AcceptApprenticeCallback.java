package com.renranex.roar.ui.dialog;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.utils.ToastUtils;

import unnamed.ResultCallback;

/**
 * The card's user was taken as apprentice, or the server's reason why not.
 */
class AcceptApprenticeCallback extends ResultCallback<BaseResult> {
    final UserCardDialog dialog;

    AcceptApprenticeCallback(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void onSuccess(BaseResult result) {
        ToastUtils.showToast("收徒成功");
        dialog.dismiss();
    }

    @Override
    public void onFail(BaseResult result) {
        ToastUtils.showToast(result.getServerMsg());
    }
}
