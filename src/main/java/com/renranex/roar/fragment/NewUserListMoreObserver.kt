/*
 * Appends a further page of escort results to the adapter, then lets paging go on or ends it.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.EscortListResult

/**
 * A further page is appended.
 */
internal class NewUserListMoreObserver<T>(private val fragment: MakeFriendNewUserFragment) : Observer<EscortListResult> {
    override fun onChanged(result: EscortListResult) {
        fragment.escortAdapter?.addData(result.items ?: emptyList())
        // For example, page 2 of 3 keeps paging, while page 3 of 3 ends it.
        if (result.page < result.totalPage) {
            fragment.escortAdapter?.loadMoreComplete()
        } else {
            fragment.escortAdapter?.loadMoreEnd(true)
        }
    }
}
