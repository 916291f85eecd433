package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * Makes the card's user a room admin, then closes the confirmation and the card.
 */
class SettingAdminPositiveListener implements View.OnClickListener {
    final UserCardDialog dialog;
    final String userId;
    final ConfirmDialog confirmDialog;

    SettingAdminPositiveListener(UserCardDialog dialogVar, String userIdVar, ConfirmDialog confirmDialogVar) {
        dialog = dialogVar;
        userId = userIdVar;
        confirmDialog = confirmDialogVar;
    }

    @Override
    public void onClick(View v) {
        dialog.audioRoomViewModel.setRoomAdmin(userId);
        confirmDialog.dismiss();
        dialog.dismiss();
    }
}
