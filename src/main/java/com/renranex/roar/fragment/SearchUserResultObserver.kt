/*
 * Loads a new search result into the adapter and mirrors it into the fragment's userList, which
 * the item click listener indexes by position.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.result.SearchUserResult

/**
 * 搜索 - 用户 - 结果通知
 */
class SearchUserResultObserver constructor(private val fragment: SearchUserFragment) : Observer<SearchUserResult> {

    override fun onChanged(result: SearchUserResult) {
        fragment.searchAdapter?.setNewData(result.userList)
        // The list is cleared before refilling, so its positions match the adapter rows.
        fragment.userList.clear()
        fragment.userList.addAll(result.userList)
        fragment.searchAdapter?.notifyDataSetChanged()
    }
}
