/*
 * Scans the followed list for the card's user id and passes the outcome to the card's follow
 * button.
 */
package com.renranex.roar.ui.dialog;

import com.renranex.roar.entity.FriendData;
import com.renranex.roar.result.MyFollowedListResult;

import unnamed.ResultCallback;

/**
 * Whether the user follows the card's user, from the list of those they follow.
 */
class FollowedListCallback extends ResultCallback<MyFollowedListResult> {
    final UserCardDialog dialog;
    final int userId;

    FollowedListCallback(UserCardDialog dialogVar, int userIdVar) {
        dialog = dialogVar;
        userId = userIdVar;
    }

    @Override
    public void onSuccess(MyFollowedListResult result) {
        boolean follow = false;
        // The scan stops at the first matching id. An empty list leaves follow false.
        for (FriendData item : result.getItems()) {
            if (item.getId() == userId) {
                follow = true;
                break;
            }
        }
        // The button is set only on success; a failed request leaves it unchanged.
        dialog.setAddFollowBtnView(follow);
    }
}
