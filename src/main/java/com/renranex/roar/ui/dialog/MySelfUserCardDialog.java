package com.renranex.roar.ui.dialog;

import android.content.Context;
import android.view.View;

import com.lianlwl.erpang.R;
import com.renranex.roar.utils.UserSession;

/**
 * The user's own data card in the room: show() loads the card of the signed-in user and opens it,
 * without the follow, chat (@ and private) and report buttons, which are for other users.
 */
public class MySelfUserCardDialog extends UserCardDialog {

    public MySelfUserCardDialog(Context context) {
        super(context);
        findViewById(R.id.accuse).setVisibility(View.GONE);
        for (View center : new View[]{centerView, centerViewNew}) {
            center.findViewById(R.id.add_follow_layout).setVisibility(View.GONE);
            center.findViewById(R.id.chatAtYouLayout).setVisibility(View.GONE);
            center.findViewById(R.id.priv_chat).setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        setiUserid(UserSession.getUserId());
        showDlg(0);
    }
}
