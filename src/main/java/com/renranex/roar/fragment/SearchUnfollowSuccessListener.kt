/*
 * After an unfollow made from search succeeds, notifies ObserverCenter subscribers to refresh
 * search results and that a user was unfollowed, with true as the payload.
 */
package com.renranex.roar.fragment

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

class SearchUnfollowSuccessListener : FollowFragment.FollowOperCallback {
    override fun onOperSuccess() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_SEARCH)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, true)
    }
}
