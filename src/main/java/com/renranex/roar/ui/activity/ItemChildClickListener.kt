/*
 * Routes clicks on child views of the post detail list by view id. The clicked item is cast both
 * to TrendData (the post row) and to CommentBean (a comment row), and each branch uses whichever
 * cast succeeded. A branch whose cast gave null passes null along or does nothing.
 */
package com.renranex.roar.ui.activity

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lianlwl.erpang.R
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.TrendData
import com.renranex.roar.utils.UserSession
import kotlinx.android.synthetic.main.activity_trend_detail.*

/**
 * The post's avatar, follow, voice and comment buttons; a comment's text (reply to it), avatar
 * and photo.
 */
internal class ItemChildClickListener(private val activity: TrendDetailActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val trend = item as? TrendData
        val comment = item as? CommentBean
        when (view.id) {
            R.id.ivUserCover -> UserSession.enterUserPage(activity, trend?.userId, "动态详情")
            R.id.ivCommentAvatar -> UserSession.enterUserPage(activity, comment?.userId, "动态详情")
            R.id.tvFollow -> if (trend != null) {
                activity.followView = view as TextView
                // Follows when the button text is not "已关注" and unfollows otherwise. The button is
                // kept on the activity first so that later follow updates can reach it.
                activity.viewModel.addFollowUser(view.text != "已关注", trend.userId)
            }
            R.id.rlPlayAudio -> activity.commentAdapter?.let { activity.setVoiceLinster(it, position, view) }
            R.id.llComment -> if (!activity.inputVisible) activity.toggleInputLayout()
            R.id.tvCommentContent -> if (comment != null) {
                if (!activity.inputVisible) activity.toggleInputLayout()
                // Stores the comment id, a reply flag and the row position as toolbar tags.
                // CommentPhotoClickListener reads the position tag back when a photo is attached.
                activity.toolbar.setTag(R.id.comment_id, comment.id)
                activity.toolbar.setTag(R.id.comment_sub, true)
                activity.toolbar.setTag(R.id.comment_sub_position, position)
                activity.edit.hint = "回复 ${comment.nickname ?: ""}"
            }
            // Opens the album at the comment's first photo, with the photo list copied into an
            // ArrayList.
            R.id.ivCommentPic -> comment?.picUrls?.let { activity.startMyAlbum(ArrayList(it), 0) }
        }
    }
}
