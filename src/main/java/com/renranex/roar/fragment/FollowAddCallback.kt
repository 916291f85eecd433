/*
 * After a successful follow, reloads the followed list at the current page and broadcasts the
 * add-follow event. The page is nextPageIndex - 1, or 1 when that is not positive; for example, a
 * nextPageIndex of 1 gives page 1.
 */
package com.renranex.roar.fragment

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

class FollowAddCallback internal constructor(private val outer: FollowClickListener) : FansFragment.FansOperCallback {
    override fun onOperSuccess() {
        outer.fragment.viewModel.loadFollowedWithPageIndex(if (outer.fragment.viewModel.nextPageIndex - 1 > 0) outer.fragment.viewModel.nextPageIndex - 1 else 1)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, true)
    }
}
