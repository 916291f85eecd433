package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * Follows the card's user once the escort check let it through; the room view model reports the
 * result with ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS.
 */
class EscortFollowCallback implements View.OnClickListener {
    final UserCardDialog dialog;

    EscortFollowCallback(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void onClick(View v) {
        dialog.audioRoomViewModel.addFollowUser(true, dialog.userId);
    }
}
