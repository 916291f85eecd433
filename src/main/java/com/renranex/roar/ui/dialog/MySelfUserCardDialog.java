package com.renranex.roar.ui.dialog;

import android.content.Context;

import com.renranex.roar.utils.UserSession;

/**
 * The user's own data card in the room: show() loads the card of the signed-in user and opens it.
 */
public class MySelfUserCardDialog extends UserCardDialog {

    public MySelfUserCardDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        setiUserid(UserSession.getUserId());
        showDlg(0);
    }
}
