/*
 * Builds the room's usable VIP card list. It names each returned card from the cached VIP
 * catalogue, drops cards with no remaining uses, and stores the result on the view model.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.RuotaVipCardsResult;
import com.renranex.roar.result.VipCardsResult;
import com.renranex.roar.storage.cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultCallback;

class VipCardsResultCallback extends ResultCallback<RuotaVipCardsResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    VipCardsResultCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
    @Override
    public void onSuccess(RuotaVipCardsResult ruotaResult) {
        super.onSuccess(ruotaResult);
        VipCardsResult vipResult = CacheStore.getVipCardsList();
        // Without a cached catalogue the result is thrown away and ruotaVipCards keeps its earlier
        // value.
        if (vipResult != null) {
            // Cards are gathered first and removed after the loop, because removing inside the
            // for-each would throw ConcurrentModificationException.
            List<RuotaVipCardsResult.RuotaVip> removeList = new ArrayList<>();
            for (RuotaVipCardsResult.RuotaVip vip : ruotaResult.getItems()) {
                vip.setCardName(vipResult.getVipInfoFromId(vip.getVip_card_id()).getName());
                // A remaining total of exactly 0 marks the card for removal after it has been
                // named.
                if (vip.getRemaining_total() == 0) removeList.add(vip);
            }
            if (removeList.size() > 0) ruotaResult.getItems().removeAll(removeList);
            viewModel.ruotaVipCards = ruotaResult;
        }
    }
    
}
