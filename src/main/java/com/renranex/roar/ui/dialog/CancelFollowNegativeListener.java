package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * The user card's confirmation answered no: only the confirmation closes.
 */
class CancelFollowNegativeListener implements View.OnClickListener {
    final UserCardDialog dialog;
    final ConfirmDialog confirmDialog;

    CancelFollowNegativeListener(UserCardDialog dialogVar, ConfirmDialog confirmDialogVar) {
        dialog = dialogVar;
        confirmDialog = confirmDialogVar;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
    }
}
