package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * Takes the room admin role from the card's user and closes the card.
 */
class CancelAdminPositiveListener implements View.OnClickListener {
    final UserCardDialog dialog;
    final String userId;

    CancelAdminPositiveListener(UserCardDialog dialogVar, String userIdVar) {
        dialog = dialogVar;
        userId = userIdVar;
    }

    @Override
    public void onClick(View v) {
        dialog.audioRoomViewModel.cancelAdmin(userId);
        dialog.dismiss();
    }
}
