package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Another user's data card in the room.
 */
public class OtherUserCardDialog extends Dialog {

    private final TextView contentView;

    public OtherUserCardDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("TA的资料卡");
        setContentView(contentView);
    }

    private int iUserid;

    public void setiUserid(int iUserid) {
        this.iUserid = iUserid;
    }

    public int getiUserid() {
        return iUserid;
    }

    public void showDlg(int userId) {
        show();
    }
}
