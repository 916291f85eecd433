package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * The user card's confirmation answered no: only the confirmation closes.
 */
class CancelAdminNegativeListener implements View.OnClickListener {
    final UserCardDialog dialog;
    final ConfirmDialog confirmDialog;

    CancelAdminNegativeListener(UserCardDialog dialogVar, ConfirmDialog confirmDialogVar) {
        dialog = dialogVar;
        confirmDialog = confirmDialogVar;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
    }
}
