package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * The user card's confirmation answered no: only the confirmation closes.
 */
class SendVipCardNegativeListener implements View.OnClickListener {
    final UserCardDialog dialog;
    final ConfirmDialog confirmDialog;

    SendVipCardNegativeListener(UserCardDialog dialogVar, ConfirmDialog confirmDialogVar) {
        dialog = dialogVar;
        confirmDialog = confirmDialogVar;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
    }
}
