/*
 * Binds DynamicData feed entries into item_trend_layout rows: text, avatar, pictures, voice clip,
 * live-room badge, like and comment counts, a sex/age/constellation label and a chat-up button.
 * convert runs on every bind and gives most views a value in both branches, so a recycled row does
 * not keep the previous item's state. Voice playback shares one countDownTimer that writes into
 * tvTime under rootView; startTimer replaces it and stopTimer cancels it. When a row whose voice
 * animation is running leaves the window, playback stops and the audio channels are re-enabled.
 * Like, avatar and comment taps go through the holder's child-click mechanism, while voice and
 * say-hi taps use listener objects built on each bind from the adapter, holder and item.
 */
package com.renranex.roar.ui.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.renranex.roar.entity.DynamicData
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.AudioPlayer
import com.renranex.roar.utils.DateUtils
import com.renranex.roar.utils.DensityUtils as DisplayUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.MessageUtils
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.ExpandableTextView
import com.renranex.roar.widget.PictureRecycler
import com.renranex.roar.widget.roundview.RoundRelativeLayout
import com.renranex.roar.widget.roundview.RoundTextView
import io.rong.imkit.utils.RongDateUtils
import unnamed.AudioChannelManager
import unnamed.Function3Callback

/**
 * userId is compared with the logged-in user on every bind to decide whether the say-hi area is
 * shown.
 */
class DynamicListAdapter(var userId: Int) :
    BaseQuickAdapter<DynamicData, BaseViewHolder>(R.layout.item_trend_layout) {

	private var onChatUpListener: Function3Callback<DynamicData, BaseViewHolder, Unit>? = null
	internal var rootView: View? = null
	var showSvga = false
	/**
	 * Only one timer exists per adapter, so only one voice countdown can run at a time.
	 */
	private var countDownTimer: CountDownTimer? = null

	override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
		super.onViewDetachedFromWindow(holder)
		checkAudioDetachedFromWindow(holder)
	}

	/**
	 * Runs only for rows whose rlPlayAudio is visible. A running voiceSvga animation is taken as
	 * the sign that this row is playing, and only then are the player and channels touched. The
	 * line and stop icon are reset in every case, so the row looks idle when it is bound again.
	 */
	private fun checkAudioDetachedFromWindow(holder: BaseViewHolder) {
		if (holder.getView<View>(R.id.rlPlayAudio) != null && holder.getView<View>(R.id.rlPlayAudio).visibility==View.VISIBLE) {
			val voiceSvga = holder.getView<SVGAImageView>(R.id.voiceSvga)

			if (voiceSvga.isAnimating) {
				voiceSvga.visibility = View.GONE
				voiceSvga.stopAnimation()

				AudioPlayer.getInstance().stop()
				// Both the play channel and local audio are switched back on after stopping, so
				// the player is stopped first.
				AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(true)
				AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(true)
			}
			holder.getView<View?>(R.id.voiceLine)?.visibility = View.VISIBLE
			holder.getView<ImageView?>(R.id.ivOper)?.setImageResource(R.drawable.icon_audio_stop)
		}
	}

	/**
	 * Any running countdown is cancelled before a new one replaces it. For a 5-second clip the
	 * timer lasts 5 × 1000 + 500 = 5500 ms with a tick every 1000 ms. If rootView is null, a null
	 * TextView is passed on.
	 */
	internal fun startTimer(voiceLengthTime: Int) {
		countDownTimer?.cancel()
		countDownTimer = VoiceCountDownTimer(rootView?.findViewById<TextView>(R.id.tvTime), voiceLengthTime, (voiceLengthTime * 1000 + 500).toLong(), 1000)
		countDownTimer?.start()
	}

	internal fun stopTimer() {
		countDownTimer?.cancel()
	}

	@SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: DynamicData?) {
        if (item == null) return
	    helper?.getView<ExpandableTextView?>(R.id.tvContent)?.setText(item.content?:"")
        ImageLoader2.requestImage2(helper?.getView(R.id.ivUserCover), item.avatar,
		        DisplayUtils.dp2px(40), DisplayUtils.dp2px(40), R.drawable.default_user_bg)
		val pictureRecycler = helper?.getView<PictureRecycler>(R.id.rvPic)
		if (!item.picUrls.isNullOrEmpty()) {
			pictureRecycler?.visibility = View.VISIBLE
			pictureRecycler?.setPicList(item.picUrls ?: emptyList(), item.picUrls?.size) {
				ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_GO_TREND_DETAIL, item)
			}
		} else {
			pictureRecycler?.visibility = View.GONE
		}

        if (userId == UserSession.getUserId()){
	        helper?.getView<View?>(R.id.llSayHi)?.visibility = View.GONE
        }else{
	        helper?.getView<View?>(R.id.llSayHi)?.visibility = View.VISIBLE
        }
		// The clip row is shown only for a non-null, non-empty voiceUrl. tvTime shows the length
		// followed by a quote mark, or 0 when the length is missing.
		if (item.voiceInfo?.voiceUrl != null && item.voiceInfo?.voiceUrl?:"" != "" && item.voiceInfo?.voiceUrl!!.count() > 0) {
			helper?.getView<View?>(R.id.rlPlayAudio)?.visibility = View.VISIBLE
			helper?.getView<TextView?>(R.id.tvTime)?.text = "${item.voiceInfo?.length ?: 0}\'"
		} else {
			helper?.getView<View?>(R.id.rlPlayAudio)?.visibility = View.GONE
		}

	    val tvStatus: TextView? = helper?.getView(R.id.onlineStatus)
	    val roundLayout: RoundRelativeLayout? = helper?.getView(R.id.onlineStatusBorder)
		// A chatRoomId other than 0 marks the user as being in a room. The avatar border gets the
		// accent stroke for both the normal and pressed states, and the badge text follows
		// onlineStatus, with any unknown status falling back to the last label.
		if (item.chatRoomId != 0) {
			tvStatus?.visibility = View.VISIBLE
			roundLayout?.run {
				delegate?.strokeColor = ContextCompat.getColor(context, io.rong.imkit.R.color.color_EC265F)
			}

			roundLayout?.run {
				delegate?.strokePressColor = ContextCompat.getColor(context, io.rong.imkit.R.color.color_EC265F)
			}

			when (item.onlineStatus) {
				"SPY" -> tvStatus?.text = "卧底中"
				"DATING" -> tvStatus?.text = "相亲中"
				else -> tvStatus?.text = "连麦中"
			}

		} else {
			roundLayout?.run {
				delegate?.strokeColor = ContextCompat.getColor(context, R.color.translucent)
			}

			roundLayout?.run {
				delegate?.strokePressColor = ContextCompat.getColor(context, R.color.translucent)
			}
			tvStatus?.visibility = View.GONE
		}

		// This runs after the check on the adapter's userId and sets the same view, so the say-hi
		// area finally depends on whether the item's own author is the logged-in user.
		if (item.userId == UserSession.getUserId()){
			helper?.getView<View?>(R.id.llSayHi)?.visibility = View.GONE
		}else{
			helper?.getView<View?>(R.id.llSayHi)?.visibility = View.VISIBLE
		}

		helper?.addOnClickListener(R.id.llLikeLayout,R.id.ivUserCover,R.id.llComment)

		// Any parse or format failure is swallowed and leaves tvDate empty.
		try {
			// The string is parsed with the eighth entry of DateUtils.dateFormats, then formatted
			// relative to now for display.
			val time = DateUtils.getTimeStampFromString(item.time, DateUtils.dateFormats!![7])
			val createTime = RongDateUtils.getConversationListFormatDate(time, helper!!.itemView.context)
			helper?.getView<TextView?>(R.id.tvDate)?.text = createTime
		} catch (e: Exception) {
			helper?.getView<TextView?>(R.id.tvDate)?.text = ""
		}

		// A count of 0 or less shows the placeholder word instead of a number. The same rule
		// applies to comments below.
		if (item.praiseCnt > 0) {
			helper?.getView<TextView?>(R.id.tvLikeCount)?.text = "${item.praiseCnt}"
		}else{
			helper?.getView<TextView?>(R.id.tvLikeCount)?.text = "喜欢"
		}

		if (item.praised) {
			helper?.getView<ImageView?>(R.id.ivLikeIcon)?.setImageResource(R.drawable.icon_trend_like)
			helper?.getView<TextView?>(R.id.tvLikeCount)?.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.color_ff6262))
		} else {
			helper?.getView<ImageView?>(R.id.ivLikeIcon)?.setImageResource(R.drawable.icon_trend_unlike)
			helper?.getView<TextView?>(R.id.tvLikeCount)?.setTextColor(ContextCompat.getColor(helper.itemView.context, io.rong.imkit.R.color.color_a8a8a8))
		}

		if (item.commentCnt > 0) {
			helper?.getView<TextView?>(R.id.tvCommentCount)?.text = "${item.commentCnt}"
		}else{
			helper?.getView<TextView?>(R.id.tvCommentCount)?.text = "评论"
		}

		var label = StringBuilder()
		// Only sex 1 takes the first branch, and every other value, including unset, takes the
		// second. For example, sex 1, age 25 and constellation X give "男·25岁·X". An age of 0 is
		// still appended, because the test is >= 0.
		when (item.sex){
			1 -> {
				label.append("男")
				helper!!.getView<TextView>(R.id.tvInfo).setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.color_7EBDFF))
				helper.getView<RoundTextView>(R.id.tvInfo).setStrokeColor(ContextCompat.getColor(helper.itemView.context, R.color.color_7EBDFF))
			}
			else -> {
				label.append("女")
				helper!!.getView<TextView>(R.id.tvInfo).setTextColor(ContextCompat.getColor(helper.itemView.context, io.rong.imkit.R.color.color_ff7EA7))
				helper.getView<RoundTextView>(R.id.tvInfo).setStrokeColor(ContextCompat.getColor(helper.itemView.context, io.rong.imkit.R.color.color_ff7EA7))
			}
		}

		if (item.age >= 0){
			label.append("·")
			label.append(item.age)
			label.append("岁")
		}

		if (item.constellation!=null&&!TextUtils.isEmpty(item.constellation)){
			label.append("·")
			label.append(item.constellation)
		}

		helper.getView<TextView>(R.id.tvInfo).setText(label.toString())

		if (item.officialUser) {
			// "off " has length 4, so the image span covers indices 0 to 3. This swaps "off" for
			// the badge icon and keeps the space between the icon and the nickname.
			val str = SpannableStringBuilder("off ")
			val iconSpan =
				MessageUtils.getImageSpan(
					mContext,
					helper.itemView.findViewById<TextView>(R.id.tvNick),
					io.rong.imkit.R.drawable.icon_system_sign,
					DisplayUtils.dp2px(26),
					DisplayUtils.dp2px(15)
				)
			str.setSpan(iconSpan, 0, str.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			str.append(item.nickname)
			helper?.getView<TextView?>(R.id.tvNick)?.text = str
		} else {
			helper?.getView<TextView?>(R.id.tvNick)?.text = item.nickname
		}

		// A new listener is built on each bind, so a click always acts on the item currently shown
		// in this holder.
		helper?.getView<View?>(R.id.rlPlayAudio)?.setOnClickListener(VoicePlayClickListener(this,helper,item))

	    if (item.accosted) {
			helper?.getView<ImageView?>(R.id.ivChatUp)?.setImageResource(R.drawable.icon_private_chat)
			helper?.getView<TextView?>(R.id.tvSayHi)?.setText("私信")
	    } else {
		    helper?.getView<ImageView?>(R.id.ivChatUp)?.setImageResource(R.drawable.icon_chat_up)
		    helper?.getView<TextView?>(R.id.tvSayHi)?.setText("搭讪")
	    }

	    // The say-hi listener is set even when the area is hidden. It receives the adapter, holder
	    // and item, and the icon and text chosen from accosted just above.
	    helper!!.getView<View>(R.id.llSayHi).setOnClickListener(SayHiClickListener(this,helper,item))
	}

    /**
     * 根据动态id查找对应的item
     */
    fun findItemByDynamicId(trendId: String?): DynamicData? {
	    // The lookup is a linear scan matching id. When a match is found, PendingItemRunnable is
	    // posted 1500 ms later through a Handler made on the calling thread, which therefore needs
	    // a Looper.
	    if (trendId == null) return null
	    val findItem = data.firstOrNull { it.id == trendId }
	    findItem?.let {
		    Handler().postDelayed(PendingItemRunnable(it, this), 1500)
	    }
	    return findItem
    }

	/**
	 * The callback is only stored here and is read back through getOnChatUpClick by code that
	 * holds the adapter.
	 */
	fun setOnChatUpClick(listener: Function3Callback<DynamicData, BaseViewHolder, Unit>?) {
		onChatUpListener = listener
	}

	fun getOnChatUpClick(): Function3Callback<DynamicData, BaseViewHolder, Unit>? {
		return onChatUpListener
	}

}
