/*
 * Applies a comment deletion to the detail list. It removes the row at the remembered position if
 * that position is still in range, then resets the position to -1. Once no CommentBean is left, it
 * appends an empty-state row. Finally it lowers the comment count by one.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.DeleteCommentResult
import com.renranex.roar.ui.adapter.CommentListAdapter

internal class DelCommentObserver(private val activity: TrendDetailActivity) : Observer<DeleteCommentResult> {
    override fun onChanged(result: DeleteCommentResult) {
        val adapter = activity.commentAdapter ?: return
        if (activity.delCommentPosition in adapter.data.indices) adapter.remove(activity.delCommentPosition)
        activity.delCommentPosition = -1
        if (adapter.data.none { it is CommentBean }) adapter.addData(adapter.data.size, CommentListAdapter.Section(CommentListAdapter.TYPE_EMPTY))
        activity.commentCountChanged(-1)
    }
}
