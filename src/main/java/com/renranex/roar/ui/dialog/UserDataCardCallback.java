/*
 * Stores the loaded user on the UserCardDialog and only then shows the card for that dialog's
 * userId. This way the card opens with its data already in place.
 */
package com.renranex.roar.ui.dialog;

import com.renranex.roar.result.SimpleUserResult;

import unnamed.ResultCallback;

/**
 * The shown user's card data: the card opens with it.
 */
class UserDataCardCallback extends ResultCallback<SimpleUserResult> {
    final UserCardDialog dialog;
    final int type;

    UserDataCardCallback(UserCardDialog dialogVar, int typeVar) {
        dialog = dialogVar;
        type = typeVar;
    }

    @Override
    public void onSuccess(SimpleUserResult result) {
        dialog.userInfo = result;
        dialog.show(dialog.userId);
    }
}
