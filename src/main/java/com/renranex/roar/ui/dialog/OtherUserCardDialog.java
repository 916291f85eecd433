package com.renranex.roar.ui.dialog;

import android.content.Context;

/**
 * Another user's data card in the room: setiUserid, then showDlg loads the card and opens it.
 */
public class OtherUserCardDialog extends UserCardDialog {

    public OtherUserCardDialog(Context context) {
        super(context);
    }
}
