/*
 * Only CommentBean rows react; for other rows, or for users not allowed to delete, returning false
 * leaves the long press unconsumed. Confirming stores the comment id and row position on the
 * activity and then posts ISSUE_KEY_COMMENT_DELETE. Whoever handles that event, and
 * DelCommentObserver's row removal, read those two fields, so they must be set before the post.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.UserSession

/** A long press on one's own comment, or on any comment of one's own post, offers to delete it. */
internal class ItemChildLongClickListener(private val activity: TrendDetailActivity) : BaseQuickAdapter.OnItemChildLongClickListener {
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val comment = adapter.getItem(position) as? CommentBean ?: return false
        val me = UserSession.getUserId()
        // Deleting is allowed to the comment's author and to the post's author.
        if (comment.userId != me && activity.viewModel.trendDataResult?.userId != me) return false
        ConfirmDialog(activity).apply {
            setContentText("删除这条评论？")
            setPositiveButtonText("删除")
            setNegativeButtonText("取消")
            setPositiveButtonClickListener {
                activity.delCommentId = comment.id
                activity.delCommentPosition = position
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_COMMENT_DELETE)
            }
        }.show()
        return true
    }
}
