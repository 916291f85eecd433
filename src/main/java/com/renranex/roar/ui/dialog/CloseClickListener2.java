/*
 * Click listener that only dismisses the UserCardDialog it was built with.
 */
package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * Closes the user card.
 */
class CloseClickListener2 implements View.OnClickListener {
    final UserCardDialog dialog;

    CloseClickListener2(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
