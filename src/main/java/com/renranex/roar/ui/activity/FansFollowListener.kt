/*
 * After a follow or unfollow succeeds, reloads a followed page and broadcasts the unfollow-success
 * event with true.
 */
package com.renranex.roar.ui.activity

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

class FansFollowListener(private val holder:FansDetailsHolder):MyFansDetailsActivity.FansOperationListener {
    override fun onOperSuccess() {
        // Reloads page nextPageIndex - 1, with a floor of 1: nextPageIndex 3 reloads page 2, and 1
        // reloads page 1.
        holder.activity.viewModel.loadFollowedWithPageIndex(if (holder.activity.viewModel.nextPageIndex - 1 > 0) holder.activity.viewModel.nextPageIndex - 1 else 1)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, true)

    }
}
