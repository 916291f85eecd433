/*
 * Handles the server's answer to a reply. A typed reply is built from the input box and inserted
 * right under the comment it answers. A photo reply, already in the list, only gets its server id.
 * Both paths raise the post's comment count by one.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.entity.CommentBacks
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.ui.adapter.CommentListAdapter
import kotlinx.android.synthetic.main.activity_trend_detail.*

/**
 * A reply was taken; a typed one is added below the comment it answers, a photo one (already
 * there) takes the id the server gave it.
 */
internal class SentCommentBackObserver(private val activity: TrendDetailActivity) : Observer<CommentBacks> {
    override fun onChanged(result: CommentBacks) {
        val text = activity.edit.text.toString()
        if (text.isNotEmpty()) {
            // A missing tag gives -1. If getItem then yields no CommentBean, no row is added, but
            // the box is still cleared.
            val position = activity.toolbar.getTag(R.id.comment_sub_position) as? Int ?: -1
            val target = activity.commentAdapter?.getItem(position) as? CommentBean
            if (target != null) {
                val reply = activity.myComment(text, CommentListAdapter.TYPE_REPLY).apply {
                    id = result.id ?: ""
                    // Replies share one thread root. A target with id "9" and fatherId "7" gives
                    // "7", and a top-level target with id "7" and an empty fatherId also gives
                    // "7".
                    fatherId = target.fatherId.ifEmpty { target.id }
                    backUserId = target.userId
                    backNickname = target.nickname
                    subComments = true
                }
                activity.commentAdapter?.addData(position + 1, reply)
            }
            activity.edit.setText("")
            if (activity.inputVisible) activity.toggleInputLayout()
        } else {
            (activity.commentAdapter?.getItem(activity.viewModel.sentReplyPosition) as? CommentBean)?.id = result.id ?: ""
        }
        activity.commentCountChanged(1)
    }
}
