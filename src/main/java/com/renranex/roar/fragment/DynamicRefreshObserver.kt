/*
 * Replaces DynamicFragment's list with a refreshed result and sets load-more state by the same
 * page rule used when appending. Before that, it broadcasts the result's total through
 * ObserverCenter.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.DynamicListResult

class DynamicRefreshObserver<T>(private val fragment: DynamicFragment) : Observer<DynamicListResult> {
    override fun onChanged(dynamicListResult: DynamicListResult?) {
        // The total is published before the adapter is checked, so subscribers to this key get it
        // even when the fragment has no adapter.
        ObserverCenter.getInstance().notifyDataChanged(
            IssueKey.ISSUE_KEY_REFRESH_TRENDS_COUNT, dynamicListResult!!.total
        )
        if (fragment.dynamicListAdapter != null) {
            fragment.dynamicListAdapter!!.setNewData(dynamicListResult.items ?: emptyList())
        }

        if (dynamicListResult.page < dynamicListResult.totalPage && dynamicListResult.totalPage!=0) {
            fragment.dynamicListAdapter?.loadMoreComplete()
        } else {
            fragment.dynamicListAdapter?.loadMoreEnd()
        }
    }
}
