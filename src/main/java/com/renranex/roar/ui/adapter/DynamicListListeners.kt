package com.renranex.roar.ui.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.entity.DynamicData
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.AudioPlayer
import unnamed.AudioChannelManager

/**
 * The chat-up button of a feed row; ignored while a chat-up animation plays.
 */
internal class SayHiClickListener(
    private val adapter: DynamicListAdapter,
    private val holder: BaseViewHolder,
    private val item: DynamicData
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!adapter.showSvga) adapter.getOnChatUpClick()?.invoke(item, holder)
    }
}

/**
 * Redraws a chatted-up row as greeted once its chat animation has played.
 */
internal class PendingItemRunnable(private val item: DynamicData, private val adapter: DynamicListAdapter) : Runnable {
    override fun run() {
        item.accosted = true
        val index = adapter.data.indexOf(item)
        if (index >= 0) adapter.notifyItemChanged(index + adapter.headerLayoutCount)
    }
}

/**
 * Counts a voice clip down on its row, second by second, and shows the full length again at the
 * end.
 */
class VoiceCountDownTimer(private val timeView: TextView?, private val length: Int, millis: Long, interval: Long) :
    CountDownTimer(millis, interval) {
    override fun onTick(millisUntilFinished: Long) {
        timeView?.text = "${millisUntilFinished / 1000}'"
    }

    override fun onFinish() {
        timeView?.text = "$length'"
    }
}

/**
 * Plays or stops a feed row's voice clip. While it plays, the live room's channel is muted, the
 * row shows the playing animation and counts down; the end of the clip puts all back.
 */
internal class VoicePlayClickListener(
    private val adapter: DynamicListAdapter,
    private val holder: BaseViewHolder,
    private val item: DynamicData
) : View.OnClickListener, AudioPlayer.OnPlayerListener {

    override fun onClick(v: View) {
        val url = item.voiceInfo?.voiceUrl ?: return
        if ("播放" == v.tag) {
            AudioPlayer.getInstance().stop()
            stopped()
        } else {
            adapter.rootView = holder.itemView
            AudioPlayer.getInstance().setOnPlayerListener(this)
            AudioPlayer.getInstance().playAudio(url, true)
            v.tag = "播放"
            channels(false)
            holder.getView<ImageView>(R.id.ivOper)?.setImageResource(R.drawable.icon_voice_pause)
            holder.getView<View>(R.id.voiceLine)?.visibility = View.GONE
            holder.getView<SVGAImageView>(R.id.voiceSvga)?.apply {
                visibility = View.VISIBLE
                startAnimation()
            }
            adapter.startTimer(item.voiceInfo?.length ?: 0)
        }
    }

    override fun onStart(duration: Int) {
    }

    override fun onCompletion() = stopped()

    override fun onError() = stopped()

    private fun stopped() {
        holder.getView<View>(R.id.rlPlayAudio)?.tag = "停止"
        channels(true)
        holder.getView<ImageView>(R.id.ivOper)?.setImageResource(R.drawable.icon_audio_stop)
        holder.getView<View>(R.id.voiceLine)?.visibility = View.VISIBLE
        holder.getView<SVGAImageView>(R.id.voiceSvga)?.apply {
            stopAnimation()
            visibility = View.GONE
        }
        adapter.stopTimer()
    }

    private fun channels(on: Boolean) {
        AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(on)
        AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(on)
    }
}
