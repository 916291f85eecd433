/*
 * A plain Dialog holding one padded TextView. setData swaps the default title for the refusal text
 * when the gift's type is REFUSE.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renranex.roar.entity.IntimacyGift;

/**
 * An intimacy gift asked of the user, or the answer refusing one.
 */
public class IntimacyGiftDialog extends Dialog {

    private final TextView contentView;

    public IntimacyGiftDialog(Context context) {
        super(context);
        contentView = new TextView(context);
        // The padding is in raw pixels, not dp.
        contentView.setPadding(48, 48, 48, 48);
        contentView.setText("亲密礼物");
        setContentView(contentView);
    }

    public void setData(IntimacyGift gift) {
        // Any other type leaves the text as it is, including a refusal text set by an earlier call
        // on the same dialog.
        if (gift.getType() == IntimacyGift.DialogType.REFUSE) {
            contentView.setText("对方拒绝了你的邀请");
        }
    }
}
