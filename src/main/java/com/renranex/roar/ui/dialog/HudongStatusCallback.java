package com.renranex.roar.ui.dialog;

import com.renranex.roar.result.InteractiveMenuListResult;

import unnamed.ResultCallback;

/**
 * The room's interaction menus: where the room has them the card's middle part offers
 * "interact with him" (dialog_user_card_center_new), otherwise the plain one. The follow state
 * that arrived before the buttons existed is applied then.
 */
class HudongStatusCallback extends ResultCallback<InteractiveMenuListResult> {
    final UserCardDialog dialog;

    HudongStatusCallback(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void onSuccess(InteractiveMenuListResult result) {
        dialog.attachCenterView(true);
    }

    @Override
    public void onFail(int code) {
        dialog.attachCenterView(false);
    }
}
