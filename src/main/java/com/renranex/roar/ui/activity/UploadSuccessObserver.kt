package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.result.UploadPublishStatus

/**
 * A photo of a comment is on the server: the comment that shows it (at status.position) is sent
 * with its url. A refused photo takes its row off.
 */
internal class UploadSuccessObserver(private val activity: TrendDetailActivity) : Observer<UploadPublishStatus> {
    override fun onChanged(status: UploadPublishStatus) {
        val adapter = activity.commentAdapter ?: return
        val bean = adapter.getItem(status.position) as? CommentBean ?: return
        val url = status.url
        if (url.isNullOrEmpty()) {
            adapter.remove(status.position)
            return
        }
        bean.picUrls = mutableListOf(url)
        if (bean.subComments) activity.viewModel.sentCommentBack("", bean.fatherId, url, status.position)
        else activity.viewModel.sentComment("", activity.viewModel.trendId, url)
    }
}
