package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.SendMessageResult
import kotlinx.android.synthetic.main.activity_trend_detail.*

/**
 * A comment on the post was taken; a typed one is added to the list, a photo one (already there)
 * takes the id the server gave it.
 */
internal class SentCommentObserver(private val activity: TrendDetailActivity) : Observer<SendMessageResult> {
    override fun onChanged(result: SendMessageResult) {
        if (activity.edit.text.isNotEmpty()) {
            activity.createComment()
            activity.edit.setText("")
            if (activity.inputVisible) activity.toggleInputLayout()
        } else {
            activity.commentAdapter?.data?.filterIsInstance<CommentBean>()
                ?.lastOrNull { it.id.isEmpty() && it.picUrls == listOf(activity.viewModel.sentPicUrl) }
                ?.apply { id = result.id ?: ""; fatherId = id }
        }
        activity.commentCountChanged(1)
    }
}
