/*
 * Handles each load-more page of escort items by first telling the adapter whether more pages may
 * follow, then appending only those page items whose id is not already in the adapter's data.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer

import com.renranex.roar.entity.EscortItem
import com.renranex.roar.entity.EscortListResult

internal class EscortLoadMoreObserver<T>(private val fragment: MakeFriendEscortFragment) : Observer<EscortListResult> {
    override fun onChanged(t: EscortListResult) {
        // Fewer than 20 items, with null counted as 0, ends loading more; 20 or more lets the next
        // page load.
        if ((t.items?.size ?: 0) < 20) {
            fragment.escortAdapter?.loadMoreEnd(true)
        } else {
            fragment.escortAdapter?.loadMoreComplete()
        }
        val list: MutableList<EscortItem> = mutableListOf()
        val listFilter: MutableList<EscortItem> = mutableListOf()
        //过滤掉与已有数据 id 重复的项
        t.items?.forEach {
            fragment.escortAdapter?.data?.forEach { it1 ->
                if (it.id == it1.id) list.add(it)
            }
            listFilter.add(it)
        }
        // Example: with adapter ids 1 and 2 and page ids 2 and 3, list holds the id-2 item, so
        // only id 3 is added.
        listFilter.removeAll(list)
        fragment.escortAdapter?.addData(listFilter)
    }
}
