/*
 * Replaces the fragment's escort list with the first page of results and turns load more on or off
 * by comparing page with totalPage.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.EscortListResult

/**
 * The first page replaces the list; paging goes on while page < totalPage.
 */
internal class NewUserListObserver<T>(private val fragment: MakeFriendNewUserFragment) : Observer<EscortListResult> {
    override fun onChanged(result: EscortListResult) {
        // Clearing first makes a reload drop the old rows instead of adding to them.
        fragment.escortItems.clear()
        fragment.escortItems.addAll(result.items ?: emptyList())
        fragment.escortAdapter?.setNewData(fragment.escortItems)
        if (result.page < result.totalPage) {
            fragment.escortAdapter?.setEnableLoadMore(true)
        } else {
            fragment.escortAdapter?.loadMoreEnd(true)
        }
    }
}
