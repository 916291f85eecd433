package com.renranex.roar.ui.live.activity;

import android.text.TextUtils;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.utils.UserSession;

/**
 * After the user info is refreshed, decides whether a horn speak can go ahead. It compares the
 * horn price with the balance: a shortfall sends a speak-error notice with the price, and enough
 * funds start the moderation check for the horn type.
 */
class UserBalanceCheckCallback implements UserSession.UserInfoCallback {
    
    final LiveRoomAudioViewModel viewModel;
    final String hornType;
    
    UserBalanceCheckCallback(LiveRoomAudioViewModel viewModelVar, String type) {
        viewModel = viewModelVar;
        hornType = type;
    }
    
    @Override
    public void onGetUserSuccess() {
        // Missing user info, missing finance data or a negative balance are all reported as a
        // speak error.
        if (null != UserSession.getUserInfo() && null != UserSession.getUserInfo().getFinance() && UserSession
                .getUserInfo()
                .getFinance()
                .getBalance() >= 0) {
            // With an empty horn price string, nothing is sent and no check starts.
            if (!TextUtils.isEmpty(viewModel.getHornPrice())) {
                // For example, with a price of 50 and a balance of 30, the speak error fires; with
                // a balance of 60, requestShuMeiCheck(hornType) runs. A price equal to the balance
                // is allowed.
                if (viewModel.getHornPriceNum() > UserSession.getUserInfo().getFinance().getBalance()) {
                    ObserverCenter.getInstance()
                            .notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPEAK_ERROR, viewModel.getHornPrice());
                } else {
                    viewModel.requestShuMeiCheck(hornType);
                }
            }
        } else {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPEAK_ERROR, viewModel.getHornPrice());
        }
    }
    
}
