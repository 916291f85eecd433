package com.renranex.roar.ui.live.activity;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.BaseResult;

import unnamed.ResultCallback;

/**
 * A follow or unfollow from the user card went through: posts its key (ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS
 * or ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS) with true, which the card shows.
 */
class UserFollowCallback extends ResultCallback<BaseResult> {

    final IssueKey doneKey;

    UserFollowCallback(IssueKey doneKeyVar) {
        doneKey = doneKeyVar;
    }

    @Override
    public void onSuccess(BaseResult result) {
        ObserverCenter.getInstance().notifyDataChanged(doneKey, true);
    }
}
