package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * Unfollows the card's user; the room view model reports the result with
 * ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, which the card shows.
 */
class CancelFollowPositiveListener implements View.OnClickListener {
    final UserCardDialog dialog;

    CancelFollowPositiveListener(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void onClick(View v) {
        dialog.audioRoomViewModel.addFollowUser(false, dialog.userId);
    }
}
