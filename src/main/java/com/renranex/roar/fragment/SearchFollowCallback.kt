/*
 * After a follow from search succeeds, asks observers to refresh the search, broadcasts the
 * add-follow event with true, and records a search-follow tracking event.
 */
package com.renranex.roar.fragment

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.TrackEvents

class SearchFollowCallback : FollowFragment.FollowOperCallback {
    override fun onOperSuccess() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_UPDATE_SEARCH)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, true)
        AbstractGrowingIO.getInstance().track(TrackEvents.B_SearchFollow)
    }
}
