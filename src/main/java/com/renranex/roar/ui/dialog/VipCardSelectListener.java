package com.renranex.roar.ui.dialog;

import com.renranex.roar.result.RuotaVipCardsResult;

/**
 * A VIP guest card was picked for the card's user: confirm giving it.
 */
class VipCardSelectListener implements SendVipCardOperDialog.OnCardSelectListener {
    final UserCardDialog dialog;

    VipCardSelectListener(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void onSelect(RuotaVipCardsResult.RuotaVip card) {
        String nickName = dialog.userInfo != null ? dialog.userInfo.getNickname() : null;
        dialog.showSndVipCardSecondConfig(String.valueOf(dialog.userId), nickName, card.getVip_card_id());
    }
}
