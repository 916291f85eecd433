package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.entity.ChatStatusData
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.CommentBacks
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.DeleteCommentResult
import com.renranex.roar.entity.SendMessageResult
import com.renranex.roar.entity.TrendData
import com.renranex.roar.result.UploadPublishStatus
import com.renranex.roar.ui.adapter.CommentListAdapter
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.AudioPlayer
import com.renranex.roar.utils.ChatUpHelper
import com.renranex.roar.utils.DateUtils
import com.renranex.roar.utils.GiftAnimationUtils
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import kotlinx.android.synthetic.main.activity_trend_detail.*

/** Changes the post's comment count by delta, on the header and in the feeds. */
private fun TrendDetailActivity.commentCountChanged(delta: Int) {
    val trend = viewModel.trendDataResult ?: return
    trend.commentCnt = maxOf(0, trend.commentCnt + delta)
    commentAdapter?.notifyItemChanged(0)
    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SEND_REFRESH_TREND_DATA, trend)
}

/** The comment just sent by this user, as the list shows it before a reload. */
private fun TrendDetailActivity.myComment(text: String, type: Int) = CommentBean().apply {
    userId = UserSession.getUserId()
    nickname = UserSession.getUserInfo()?.nickname
    avatar = UserSession.getUserInfo()?.avatar
    comment = text
    time = DateUtils.currentTimeToString(7, "-")
    this.type = type
}

internal class LikeFlagObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(isLike: Boolean) {
        val trend = activity.viewModel.trendDataResult ?: return
        if (trend.praised != isLike) {
            trend.praised = isLike
            trend.praiseCnt = maxOf(0, trend.praiseCnt + if (isLike) 1 else -1)
        }
        activity.commentAdapter?.notifyItemChanged(0)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SEND_REFRESH_TREND_DATA, trend)
    }
}

internal class MoreCommentObserver(private val activity: TrendDetailActivity) : Observer<BaseListResult<CommentBean>> {
    override fun onChanged(result: BaseListResult<CommentBean>) {
        val adapter = activity.commentAdapter ?: return
        adapter.addData(result.items ?: emptyList())
        if (result.page < result.total_page) adapter.loadMoreComplete() else adapter.loadMoreEnd(true)
    }
}

internal class PageListObserver(private val activity: TrendDetailActivity) : Observer<MutableList<MultiItemEntity>> {
    override fun onChanged(list: MutableList<MultiItemEntity>) {
        activity.srfRefresh?.isRefreshing = false
        activity.mDataList = list
        val adapter = activity.commentAdapter ?: return
        adapter.setNewData(list)
        val vm = activity.viewModel
        if (vm.currentIndex < vm.pageSize) adapter.loadMoreComplete() else adapter.loadMoreEnd(true)
    }
}

/** Code 21609: this user may not comment now. */
internal class ShowAdDialogObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        if (!show) return
        ConfirmDialog(activity).apply {
            setContentText("暂时无法评论")
            setViceContentText("完成新手任务后即可参与评论")
            setOnlyConfrimButton("知道了")
        }.show()
    }
}

/** The post is gone: the feeds drop it and the screen closes. */
internal class DeleteTagObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(deleted: Boolean) {
        if (!deleted) return
        ToastUtils.showToast("该动态已被删除")
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SEND_REFRESH_TREND_DATA, activity.viewModel.trendId)
        activity.finish()
    }
}

internal class FollowFlagObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(followed: Boolean) {
        activity.setFollowView(followed)
    }
}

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

/**
 * A reply was taken; a typed one is added below the comment it answers, a photo one (already
 * there) takes the id the server gave it.
 */
internal class SentCommentBackObserver(private val activity: TrendDetailActivity) : Observer<CommentBacks> {
    override fun onChanged(result: CommentBacks) {
        val text = activity.edit.text.toString()
        if (text.isNotEmpty()) {
            val position = activity.toolbar.getTag(R.id.comment_sub_position) as? Int ?: -1
            val target = activity.commentAdapter?.getItem(position) as? CommentBean
            if (target != null) {
                val reply = activity.myComment(text, CommentListAdapter.TYPE_REPLY).apply {
                    id = result.id ?: ""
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

internal class DelCommentObserver(private val activity: TrendDetailActivity) : Observer<DeleteCommentResult> {
    override fun onChanged(result: DeleteCommentResult) {
        val adapter = activity.commentAdapter ?: return
        if (activity.delCommentPosition in adapter.data.indices) adapter.remove(activity.delCommentPosition)
        activity.delCommentPosition = -1
        if (adapter.data.none { it is CommentBean }) adapter.addData(adapter.data.size, CommentListAdapter.Section(CommentListAdapter.TYPE_EMPTY))
        activity.commentCountChanged(-1)
    }
}

/** The chat-up answer: on success the button plays its animation and the gift flies in. */
internal class ChatUpObserver(private val activity: TrendDetailActivity) : Observer<ChatUpResult> {
    override fun onChanged(result: ChatUpResult) {
        val adapter = activity.commentAdapter
        if (!ChatUpHelper.handleChatUp(result, activity)) {
            adapter?.setShowSvga(false)
            activity.clickedHolder = null
            return
        }
        activity.clickedTrend?.accosted = true
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FOLLOW_STATUS_CHANGE, ChatStatusData(result.userId, true))
        activity.clickedHolder?.let { holder ->
            ChatUpHelper.showChatSvga(holder.getView(R.id.chatSvga), holder.getView(R.id.ivChatUp), holder.getView(R.id.tvSayHi))
        }
        val gift = GiftAnimationUtils.getGiftAnimationForList(activity, result.giftUrl ?: "") { adapter?.setShowSvga(false) }
        if (gift != null) gift.start() else adapter?.setShowSvga(false)
        activity.clickedHolder = null
    }
}

internal class AccostedObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(accosted: Boolean) {
        activity.viewModel.trendDataResult?.accosted = accosted
        activity.commentAdapter?.notifyItemChanged(0)
    }
}

internal class BtnBackClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** Sends the typed text: a reply to the comment chosen, or a comment on the post. */
internal class SendMsgClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = activity.edit.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.showToast("说点什么吧")
            return
        }
        val vm = activity.viewModel
        if (activity.toolbar.getTag(R.id.comment_sub) == true) {
            val position = activity.toolbar.getTag(R.id.comment_sub_position) as? Int ?: -1
            vm.sentCommentBack(text, activity.toolbar.getTag(R.id.comment_id) as? String, "", position)
        } else {
            vm.sentComment(text, vm.trendId, "")
        }
    }
}

internal class InputEditClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.toggleInputLayout()
}

internal class KeyViewClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.inputVisible) activity.toggleInputLayout()
    }
}

internal class CommentPhotoClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showImageSelector(activity.toolbar.getTag(R.id.comment_sub_position) as? Int ?: -1)
    }
}

/** The menu of the post: report it. */
internal class MoreClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfirmDialog(activity).apply {
            setContentText("举报这条动态？")
            setPositiveButtonText("举报")
            setNegativeButtonText("取消")
            setPositiveButtonClickListener {
                activity.startActivity(Intent(activity, AccuseActivity::class.java)
                    .putExtra(AccuseActivity.DYNAMIC_INFO_ID, activity.viewModel.trendId))
            }
        }.show()
    }
}

/** A long press on one's own comment, or on any comment of one's own post, offers to delete it. */
internal class ItemChildLongClickListener(private val activity: TrendDetailActivity) : BaseQuickAdapter.OnItemChildLongClickListener {
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val comment = adapter.getItem(position) as? CommentBean ?: return false
        val me = UserSession.getUserId()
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
                activity.viewModel.addFollowUser(view.text != "已关注", trend.userId)
            }
            R.id.rlPlayAudio -> activity.commentAdapter?.let { activity.setVoiceLinster(it, position, view) }
            R.id.llComment -> if (!activity.inputVisible) activity.toggleInputLayout()
            R.id.tvCommentContent -> if (comment != null) {
                if (!activity.inputVisible) activity.toggleInputLayout()
                activity.toolbar.setTag(R.id.comment_id, comment.id)
                activity.toolbar.setTag(R.id.comment_sub, true)
                activity.toolbar.setTag(R.id.comment_sub_position, position)
                activity.edit.hint = "回复 ${comment.nickname ?: ""}"
            }
            R.id.ivCommentPic -> comment?.picUrls?.let { activity.startMyAlbum(ArrayList(it), 0) }
        }
    }
}

internal class ShowKeyboardRunnable(private val activity: TrendDetailActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.inputVisible) activity.toggleInputLayout()
    }
}

internal class LoadMoreListener(private val activity: TrendDetailActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() = activity.viewModel.loadMoreComments()
}

/** The post's voice clip: counts down while it plays, and the end puts the player row back. */
internal class VoicePlayerListener(
    private val data: TrendData,
    private val activity: TrendDetailActivity,
    private val view: View
) : AudioPlayer.OnPlayerListener {
    override fun onStart(duration: Int) {
        val length = data.voiceInfo?.length ?: 0
        activity.startTimer((if (length > 0) length else duration / 1000).toLong(), view.findViewById(R.id.tvTime))
    }

    override fun onCompletion() = stopped()

    override fun onError() = stopped()

    private fun stopped() {
        val adapter = activity.commentAdapter ?: return
        if ("播放" == view.tag) activity.setVoiceLinster(adapter, adapter.data.indexOf(data), view)
    }
}

internal class SvgaDecodeCallback(private val activity: TrendDetailActivity, private val view: View) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        if (activity.isFinishing || "播放" != view.tag) return
        view.findViewById<SVGAImageView>(R.id.voiceSvga)?.apply {
            setImageDrawable(SVGADrawable(videoItem))
            loops = -1
            startAnimation()
        }
    }

    override fun onError() {
    }
}
