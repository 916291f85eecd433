/*
 * After a successful unfollow, reloads the followed list at the current page (nextPageIndex - 1,
 * but at least 1) and broadcasts the unfollow event with true.
 */
package com.renranex.roar.fragment

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

class UnfollowCallback internal constructor(private val outer: FollowClickListener) : FansFragment.FansOperCallback {
    override fun onOperSuccess() {
        outer.fragment.viewModel.loadFollowedWithPageIndex(if (outer.fragment.viewModel.nextPageIndex - 1 > 0) outer.fragment.viewModel.nextPageIndex - 1 else 1)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, true)
    }
}
