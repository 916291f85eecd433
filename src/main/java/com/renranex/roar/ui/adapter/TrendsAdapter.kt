/*
 * Binds each TrendData row of a feed list: post text, avatar, picture grid, voice clip, chat-room
 * status, date, like and comment counters, a profile tag, an official badge and the chat-up
 * button. Taps leave the adapter in four ways: child-click ids registered with BaseQuickAdapter,
 * the onChatUpClick callback, a PlayAudioClickListener per row, and an ObserverCenter notification
 * for picture taps. One CountDownTimer and one anchorView are shared by the whole adapter, so only
 * one voice countdown runs at a time and it writes into whichever row anchorView points to. When a
 * row leaves the screen while its voice animation runs, playback is stopped and the row's audio
 * controls are reset.
 */
package com.renranex.roar.ui.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.TrendData
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.AudioPlayer
import com.renranex.roar.utils.DateUtils
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.MessageSpanUtils
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.ExpandableTextView
import com.renranex.roar.widget.PictureRecycler
import com.renranex.roar.widget.roundview.RoundRelativeLayout
import com.renranex.roar.widget.roundview.RoundTextView
import io.rong.imkit.utils.RongDateUtils
import unnamed.AudioChannelManager

/**
 * userId is compared with the session user id during binding to decide whether the say-hi button
 * is shown.
 */
class TrendsAdapter (var userId: Int) : BaseQuickAdapter<TrendData, BaseViewHolder>(R.layout.item_trend_layout) {

    /**
     * The row whose tvTime the countdown writes to. startTimer reads it only when called, so it
     * must be set before then or the timer gets a null TextView.
     */
    var anchorView: View? = null

    /**
     * The one timer shared by every row. startTimer cancels the previous timer before it replaces
     * it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set by the host screen. It is called with the row's data and holder when llSayHi is tapped.
     */
    var onChatUpClick: ((TrendData, BaseViewHolder) -> Unit)? = null

    /**
     * Acts only if the row's audio block is visible. A running voice animation is the only sign
     * used that this row is playing. In that case the animation, the global AudioPlayer and the
     * channel state are all reset. In every visible case the row goes back to its idle look: voice
     * line shown and stop icon.
     */
    private fun checkAudioDetachedFromWindow(holder: BaseViewHolder) {

        LogUtils.e("checkAudioDetachedFromWindow", "checkAudioDetachedFromWindow==${holder.adapterPosition}")


        val clPlayLayout = holder.getView<View>(R.id.rlPlayAudio)
        if (clPlayLayout != null && clPlayLayout.visibility == View.VISIBLE) {
            val voiceSvga = holder.getView<SVGAImageView>(R.id.voiceSvga)
            if (voiceSvga.isAnimating) {
                voiceSvga.visibility = View.GONE
                voiceSvga.stopAnimation()
                AudioPlayer.getInstance().stop()
                // After playback stops, both the play channel and local audio are turned back on
                // through the shared AudioChannelManager.
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(true)
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication())
                    .enableLocalAudio(true)
            }
            val voiceLine = holder.getView<View>(R.id.voiceLine)
            voiceLine?.visibility = View.VISIBLE
            val ivOper = holder.getView<ImageView>(R.id.ivOper)
            ivOper?.setImageResource(R.drawable.icon_audio_stop)
        }
    }

    /**
     * duration is in seconds. The timer runs for duration*1000+500 ms and ticks every 1000 ms. For
     * example, 5 gives 5500 ms, with ticks about 1 s apart. The multiplication is done in Int
     * before the Long is added.
     */
    fun startTimer(duration: Int) {
        countDownTimer?.cancel()
        val tvTime = anchorView?.findViewById<TextView>(R.id.tvTime)
        countDownTimer = VoiceCountDownTimer (
            tvTime,
            duration,
            duration * 1000 + 500L,
            1000L
        )
        countDownTimer?.start()
    }

    /**
     * Cancels the timer but keeps the reference. A later startTimer cancels it again, which does
     * no harm.
     */
    fun stopTimer(){
        countDownTimer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: TrendData?) {
        item?.let { trendData ->

            helper.getView<ExpandableTextView>(R.id.tvContent)?.run {
                // A null content is shown as an empty string.
                text = trendData.content ?: ""
            }
            helper.getView<TextView>(R.id.tvNick)?.text = trendData.nickname
            ImageLoader2.requestImage2(
                helper.getView<ImageView>(R.id.ivUserCover),
                trendData.avatar,
                DensityUtils.dp2px(40), DensityUtils.dp2px(40),
                R.drawable.default_user_bg
            )
            val rvPic = helper.getView<PictureRecycler>(R.id.rvPic)
            // A null or empty list hides the grid. Otherwise every picture is shown, and a tap on
            // any of them posts ISSUE_GO_TREND_DETAIL with the whole trend.
            trendData.picUrls?.takeIf { it?.size!! > 0 }?.run {
                rvPic?.visibility = View.VISIBLE
                rvPic?.setPicList(trendData.picUrls ?: emptyList(), trendData.picUrls?.size ?: 0) {
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_GO_TREND_DETAIL, trendData)
                }
            } ?: run {
                rvPic?.visibility = View.GONE
            }

            // llSayHi is set again further down from trendData.userId. That later check runs last,
            // so it decides what is shown.
            if (userId == UserSession.getUserId()) {
                helper.getView<View>(R.id.llSayHi)?.visibility = View.GONE
            } else {
                helper.getView<View>(R.id.llSayHi)?.visibility = View.VISIBLE
            }

            // --- 语音内容展示 ---
            val topicVoiceUrl = trendData.voiceInfo?.voiceUrl
            // The voice block shows only when voiceUrl is non-null and non-empty. The length gets
            // a trailing apostrophe, so 15 shows as 15' and a missing length as 0'.
            if (trendData.voiceInfo != null && topicVoiceUrl != null && topicVoiceUrl.isNotEmpty()) {
                //语音元素
                // 设置时长
                helper.getView<View>(R.id.rlPlayAudio)?.visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tvTime)?.text = "${trendData.voiceInfo?.length ?: 0}'"
            } else {
                //语音元素
                helper.getView<View>(R.id.rlPlayAudio)?.visibility = View.GONE
            }

            // -- 语音通话状态 --
            val tvOnlineStatus = helper.getView<TextView>(R.id.onlineStatus)
            // 设置连麦或相亲中状态
            val onlineStatusBorderLayout = helper.getView<RoundRelativeLayout>(R.id.onlineStatusBorder)
            // A non-zero chatRoomId marks the author as being in a room. The border gets
            // color_EC265F and the label is picked by onlineStatus: SPY and DATING have their own
            // text, and any other value, including null, uses the default label.
            if (trendData.chatRoomId != 0) {
                tvOnlineStatus?.visibility = View.VISIBLE
                onlineStatusBorderLayout?.run {
                    delegate?.setStrokeColor(ContextCompat.getColor(context, R.color.color_EC265F))
                    delegate?.setStrokePressColor(ContextCompat.getColor(context, R.color.color_EC265F))
                }
                when (trendData.onlineStatus) {
                    "SPY" -> {
                        tvOnlineStatus?.text = "卧底中"
                    }
                    "DATING" -> {
                        tvOnlineStatus?.text = "相亲中"
                    }
                    else -> {
                        tvOnlineStatus?.text = "连麦中"
                    }
                }
            } else {
                // 设置透明色
                onlineStatusBorderLayout?.run {
                    // A transparent stroke and a hidden label clear any room styling left on a
                    // recycled row.
                    delegate?.setStrokeColor(ContextCompat.getColor(context, R.color.translucent))
                    delegate?.setStrokePressColor(ContextCompat.getColor(context, R.color.translucent))
                }
                tvOnlineStatus?.visibility = View.GONE
            }

            // This runs after the userId check above, so it fixes llSayHi's final visibility:
            // posts by the logged-in user hide it.
            if (UserSession.getUserId() == trendData.userId) {
                helper.getView<View>(R.id.llSayHi)?.visibility = View.GONE
            } else {
                helper.getView<View>(R.id.llSayHi)?.visibility = View.VISIBLE
            }


            // Taps on like, avatar and comment go to the adapter's item-child click listener, not
            // to handlers here.
            helper.addOnClickListener(R.id.llLikeLayout, R.id.ivUserCover, R.id.llComment)
            // Any parse or format failure is swallowed and tvDate is cleared.
            try {
                // Parses the time string with the pattern at index 7 of DateUtils.FORMATS. The
                // timestamp is then formatted the way the conversation list shows dates.
                val timestamp = DateUtils.getTimeStampFromString(
                    trendData.time,
                    DateUtils.FORMATS[7]
                )
                val date = RongDateUtils.getConversationListFormatDate(timestamp, helper.itemView.context)

                helper.getView<TextView>(R.id.tvDate)?.text = date

            } catch (e: Exception) {
                helper.getView<TextView>(R.id.tvDate)?.text = ""
            }

            // A count of zero or less shows a placeholder word instead of a number.
            if (trendData.praiseCnt > 0) {
                helper.getView<TextView>(R.id.tvLikeCount)?.text = trendData.praiseCnt.toString()
            } else {
                helper.getView<TextView>(R.id.tvLikeCount)?.text = "喜欢"
            }
            // Both branches set the icon and the text colour, so a recycled row never keeps the
            // other state's styling.
            if (trendData.praised) {
                helper.getView<ImageView>(R.id.ivLikeIcon)?.setImageResource(R.drawable.icon_trend_like)
                helper.getView<TextView>(R.id.tvLikeCount)?.setTextColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        R.color.color_ff6262
                    )
                )
            } else {
                helper.getView<ImageView>(R.id.ivLikeIcon)?.setImageResource(R.drawable.icon_trend_unlike)
                helper.getView<TextView>(R.id.tvLikeCount)?.setTextColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        R.color.color_a8a8a8
                    )
                )
            }

            if (trendData.commentCnt > 0) {
                helper.getView<TextView>(R.id.tvCommentCount)?.text = trendData.commentCnt.toString()
            } else {
                helper.getView<TextView>(R.id.tvCommentCount)?.text = "评论"
            }



            // 相识信息
            val constellationStr = StringBuilder()
            // Only sex 1 takes the first branch. Every other value, including 0, takes the second
            // branch. Each branch colours both the text and the stroke of tvInfo.
            if (trendData.sex == 1) {
                constellationStr.append("男")
                helper.getView<TextView>(R.id.tvInfo).setTextColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        R.color.color_7EBDFF
                    )
                )
                helper.getView<RoundTextView>(R.id.tvInfo).setStrokeColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        R.color.color_7EBDFF
                    )
                )
            } else {
                constellationStr.append("女")
                helper.getView<TextView>(R.id.tvInfo).setTextColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        R.color.color_ff7EA7
                    )
                )
                helper.getView<RoundTextView>(R.id.tvInfo).setStrokeColor(
                    ContextCompat.getColor(
                        helper.itemView.context,
                        R.color.color_ff7EA7
                    )
                )
            }
            // An age of 0 is still shown. For example, sex 1, age 25 and a non-empty constellation
            // C give 男·25岁·C.
            if (trendData.age >= 0) {
                constellationStr.append("·").append(trendData.age).append("岁")
            }
            // The constellation and its separator are added only when it is non-empty.
            if (trendData.constellation != null && !TextUtils.isEmpty(trendData.constellation)) {
                constellationStr.append("·")
                constellationStr.append(trendData.constellation)
            }

            helper.getView<TextView>(R.id.tvInfo)?.text = constellationStr.toString()

            // Non-official rows keep the plain nickname set earlier, so a recycled row loses the
            // badge.
            if (trendData.officialUser) {
                // 添加图片
                val ss = SpannableStringBuilder("off ")
                // The span covers indices 0 to length-1 (0..3), so the three letters are drawn as
                // a 26x15 dp icon. The trailing space stays as a gap before the nickname.
                ss.setSpan(
                    MessageSpanUtils.getImageSpan(
                        mContext,
                        helper.itemView.findViewById<TextView>(R.id.tvNick),
                        R.drawable.icon_system_sign,
                        DensityUtils.dp2px(26),
                        DensityUtils.dp2px(15)
                    ),
                    0,
                    ss.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.append(trendData.nickname)
                helper.itemView.findViewById<TextView>(R.id.tvNick).text = ss
            }

            // 搭讪信息
            if (trendData.accosted) {
                // accosted switches the button between the private-message icon and text and the
                // chat-up ones.
                helper.getView<ImageView>(R.id.ivChatUp)?.setImageResource(R.drawable.icon_private_chat)
                helper.getView<TextView>(R.id.tvSayHi)?.text = "私信"
            } else {
                helper.getView<ImageView>(R.id.ivChatUp)?.setImageResource(R.drawable.icon_chat_up)
                helper.getView<TextView>(R.id.tvSayHi)?.text = "搭讪"
            }
            // The listener is set again on every bind, so it always captures the trend and holder
            // now shown in this row.
            helper.getView<View>(R.id.llSayHi)?.setOnClickListener {
                onChatUpClick?.invoke(trendData, helper)
            }

            // A new listener is made on each bind, with this adapter, the holder and the current
            // trend.
            helper.getView<View>(R.id.rlPlayAudio)?.setOnClickListener(PlayAudioClickListener(this, helper, trendData))
        }

    }


    /**
     * 根据动态ID查找动态
     */
    fun findItemByDynamicId(dynamicId: String?): TrendData? {
        if (dynamicId == null) {
            return null
        }
        val findData = mData.find {
            it.id == dynamicId
        }
        if (findData != null) {
            Handler().postDelayed(FoundTrendRunnable(findData, this), 1500L)
        }
        return findData
    }

    var isShowSvga: Boolean = false

    /**
     * The base detach handling runs first. Then any voice animation still running in the outgoing
     * row is stopped along with its audio.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        checkAudioDetachedFromWindow(holder)
    }


}
