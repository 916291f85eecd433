/*
 * Sends the card to the user card's userId through its audioRoomViewModel, then closes only the
 * confirmation; the user card stays open.
 */
package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * Gives the chosen VIP guest card to the card's user.
 */
class SendVipCardPositiveListener implements View.OnClickListener {
    final UserCardDialog dialog;
    final int cardId;
    final ConfirmDialog confirmDialog;

    SendVipCardPositiveListener(UserCardDialog dialogVar, int cardIdVar, ConfirmDialog confirmDialogVar) {
        dialog = dialogVar;
        cardId = cardIdVar;
        confirmDialog = confirmDialogVar;
    }

    @Override
    public void onClick(View v) {
        dialog.audioRoomViewModel.sndVipCard(dialog.userId, cardId);
        confirmDialog.dismiss();
    }
}
