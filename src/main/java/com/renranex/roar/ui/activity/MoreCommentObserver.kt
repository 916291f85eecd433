/*
 * Appends the next comment page (nothing when items is null) and ends the load. More pages remain
 * while page is below total_page, so page 3 of 3 calls loadMoreEnd(true) and stops further
 * requests.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.entity.CommentBean

internal class MoreCommentObserver(private val activity: TrendDetailActivity) : Observer<BaseListResult<CommentBean>> {
    override fun onChanged(result: BaseListResult<CommentBean>) {
        val adapter = activity.commentAdapter ?: return
        adapter.addData(result.items ?: emptyList())
        if (result.page < result.total_page) adapter.loadMoreComplete() else adapter.loadMoreEnd(true)
    }
}
