/*
 * After a follow made from search succeeds, notifies ObserverCenter subscribers to refresh search
 * and that a user was followed, passing true, then sends a search-follow event to GrowingIO.
 */
package com.renranex.roar.fragment

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.TrackEvents

class SearchFollowSuccessListener : FollowFragment.FollowOperCallback {
    override fun onOperSuccess() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_SEARCH)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, true)
        AbstractGrowingIO.getInstance().track(TrackEvents.b_SearchFollow)
    }
}
