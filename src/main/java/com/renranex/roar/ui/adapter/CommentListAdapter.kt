/*
 * Binds a multi-type list for a single moment's detail screen: convert dispatches on the item's
 * class, sending TrendData to the post binding and CommentBean to the comment binding. Section
 * items, such as the title and the empty line, carry no data and just show their layout. Comments
 * and replies share one layout and differ only by indent and a reply prefix. Like and chat-up taps
 * on the post go to lambdas the host installs through the setters, while avatar, follow, audio,
 * comment and picture taps reach the host as item-child clicks. setShowSvga lets the host hold
 * back chat-up taps while its animation plays.
 */
package com.renranex.roar.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.TrendData
import com.renranex.roar.ui.activity.TrendDetailActivity
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.ExpandableTextView
import com.renranex.roar.widget.PictureRecycler

/**
 * A moment's detail: the post (TYPE_TREND), the comments title, then comments (TYPE_COMMENT) and
 * replies (TYPE_REPLY), or a line saying there are none yet (TYPE_EMPTY).
 */
class CommentListAdapter(data: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Called with the wanted new like state and the post id; until setLickClickListener is called
     * it is null and like taps do nothing.
     */
    private var onLike: ((Boolean, String) -> Unit)? = null
    private var onChatUp: ((TrendData, BaseViewHolder) -> Unit)? = null
    /**
     * True while the host plays a chat-up animation; chat-up taps on the post are ignored
     * meanwhile.
     */
    private var showSvga = false

    init {
        addItemType(TYPE_COMMENT, R.layout.item_comment)
        // Replies reuse the comment layout; convertComment tells the two apart by itemType.
        addItemType(TYPE_REPLY, R.layout.item_comment)
        addItemType(TYPE_TREND, R.layout.item_trend_layout)
        addItemType(TYPE_TITLE, R.layout.item_comment_title)
        addItemType(TYPE_EMPTY, R.layout.item_comment_empty)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // Items of other classes, such as Section, bind nothing, so the title and empty layouts
        // show as inflated.
        when (item) {
            is TrendData -> convertTrend(helper, item)
            is CommentBean -> convertComment(helper, item)
        }
    }

    private fun convertTrend(helper: BaseViewHolder, trend: TrendData) {
        helper.setText(R.id.tvNick, trend.nickname ?: "")
        helper.getView<ExpandableTextView>(R.id.tvContent).text = trend.content ?: ""
        ImageLoader2.requestImage2(helper.getView(R.id.ivUserCover), trend.avatar,
            DensityUtils.dp2px(40), DensityUtils.dp2px(40), R.drawable.default_user_bg)
        val pics = helper.getView<PictureRecycler>(R.id.rvPic)
        val picUrls = trend.picUrls
        // A post without pictures hides the picture strip; visibility is set both ways because row
        // views are reused.
        if (picUrls.isNullOrEmpty()) {
            pics.visibility = View.GONE
        } else {
            pics.visibility = View.VISIBLE
            // A tap on any picture opens the album from the first picture, and only when the host
            // is a TrendDetailActivity.
            pics.setPicList(picUrls, picUrls.size) {
                (mContext as? TrendDetailActivity)?.startMyAlbum(picUrls, 0)
            }
        }
        val voiceUrl = trend.voiceInfo?.voiceUrl
        helper.getView<View>(R.id.rlPlayAudio).visibility = if (voiceUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Without voice info the length reads 0', and a 15 second clip reads 15'.
        helper.setText(R.id.tvTime, "${trend.voiceInfo?.length ?: 0}'")
        helper.setText(R.id.tvDate, trend.time ?: "")
        // A zero count shows the word 喜欢 instead of a number; 3 likes show 3.
        helper.setText(R.id.tvLikeCount, if (trend.praiseCnt > 0) "${trend.praiseCnt}" else "喜欢")
        helper.getView<ImageView>(R.id.ivLikeIcon)
            .setImageResource(if (trend.praised) R.drawable.icon_trend_like else R.drawable.icon_trend_unlike)
        helper.getView<TextView>(R.id.tvLikeCount).setTextColor(ContextCompat.getColor(mContext,
            if (trend.praised) R.color.color_ff6262 else R.color.color_a8a8a8))
        // As with likes, zero comments show the word 评论 instead of 0.
        helper.setText(R.id.tvCommentCount, if (trend.commentCnt > 0) "${trend.commentCnt}" else "评论")
        // The viewer's own post hides the say-hi and follow controls.
        val mine = trend.userId == UserSession.getUserId()
        helper.getView<View>(R.id.llSayHi).visibility = if (mine) View.GONE else View.VISIBLE
        helper.getView<View>(R.id.tvFollow).visibility = if (mine) View.GONE else View.VISIBLE
        helper.getView<ImageView>(R.id.ivChatUp)
            .setImageResource(if (trend.accosted) R.drawable.icon_private_chat else R.drawable.icon_chat_up)
        helper.setText(R.id.tvSayHi, if (trend.accosted) "私信" else "搭讪")
        // Passes the opposite of the state captured at bind time, so a liked post asks to unlike;
        // the host has to update the item and rebind for the next tap to flip back.
        helper.getView<View>(R.id.llLikeLayout).setOnClickListener { onLike?.invoke(!trend.praised, trend.id) }
        // showSvga is read when tapped, not when bound, so setShowSvga takes effect without a
        // rebind.
        helper.getView<View>(R.id.llSayHi).setOnClickListener { if (!showSvga) onChatUp?.invoke(trend, helper) }
        // These taps reach the host through the adapter's item-child click listener, not through
        // the lambdas.
        helper.addOnClickListener(R.id.ivUserCover, R.id.tvFollow, R.id.rlPlayAudio, R.id.llComment)
    }

    private fun convertComment(helper: BaseViewHolder, comment: CommentBean) {
        ImageLoader2.requestImage2(helper.getView(R.id.ivCommentAvatar), comment.avatar,
            DensityUtils.dp2px(32), DensityUtils.dp2px(32), R.drawable.default_user_bg)
        helper.setText(R.id.tvCommentNick, comment.nickname ?: "")
        helper.setText(R.id.tvCommentTime, comment.time ?: "")
        val text = comment.comment ?: ""
        helper.setText(R.id.tvCommentContent,
            if (comment.itemType == TYPE_REPLY && comment.backNickname != null) "回复 ${comment.backNickname}：$text" else text)
        // The content line is hidden only when there is neither text nor a reply target, as with a
        // picture-only comment.
        helper.getView<View>(R.id.tvCommentContent).visibility = if (text.isEmpty() && comment.backNickname == null) View.GONE else View.VISIBLE
        val pic = helper.getView<ImageView>(R.id.ivCommentPic)
        // Only the first picture of a comment is shown.
        val picUrl = comment.picUrls?.firstOrNull()
        if (picUrl.isNullOrEmpty()) {
            pic.visibility = View.GONE
        } else {
            pic.visibility = View.VISIBLE
            ImageLoader2.requestImage(pic, picUrl, R.drawable.default_user_bg)
        }
        // Replies are indented 48dp against 16dp for comments; set on every bind because one
        // layout serves both types.
        helper.itemView.setPadding(DensityUtils.dp2px(if (comment.itemType == TYPE_REPLY) 48 else 16), 0, 0, 0)
        helper.addOnClickListener(R.id.tvCommentContent, R.id.ivCommentPic, R.id.ivCommentAvatar)
        // Text and picture also report long presses to the host as item-child long clicks.
        helper.addOnLongClickListener(R.id.tvCommentContent, R.id.ivCommentPic)
    }

    /**
     * Stores the like callback used by every post bound afterwards.
     */
    fun setLickClickListener(listener: (Boolean, String) -> Unit) {
        onLike = listener
    }

    fun setOnChatUpClick(listener: (TrendData, BaseViewHolder) -> Unit) {
        onChatUp = listener
    }

    fun setShowSvga(flag: Boolean) {
        showSvga = flag
    }

    /**
     * An item without data of its own, such as the comments title.
     */
    class Section(private val type: Int) : MultiItemEntity {
        override fun getItemType(): Int = type
    }

    /**
     * Item type codes, each mapped to a layout in init; every item must report one of them from
     * getItemType.
     */
    companion object {
        const val TYPE_COMMENT = 0
        const val TYPE_TREND = 1
        const val TYPE_TITLE = 2
        const val TYPE_EMPTY = 3
        const val TYPE_REPLY = 4
    }
}
