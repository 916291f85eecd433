package com.renranex.roar.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.AudioPlayer
import unnamed.AudioChannelManager

/**
 * Plays or stops the voice clip of a moment's row. While it plays, the live room's channel is
 * muted, the row shows the playing animation and its adapter counts down; the end of the clip
 * puts all back. The feed (VoicePlayClickListener) and the home page (PlayAudioClickListener) say
 * which adapter anchors and counts.
 */
internal abstract class VoiceClipClickListener(
    protected val holder: BaseViewHolder,
    private val voiceUrl: String?,
    private val length: Int
) : View.OnClickListener, AudioPlayer.OnPlayerListener {

    /** Marks this row as the one playing, before the clip starts. */
    protected abstract fun anchor()

    protected abstract fun startTimer(length: Int)

    protected abstract fun stopTimer()

    override fun onClick(v: View) {
        val url = voiceUrl ?: return
        if ("播放" == v.tag) {
            AudioPlayer.getInstance().stop()
            stopped()
        } else {
            anchor()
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
            startTimer(length)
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
        stopTimer()
        holder.getView<TextView>(R.id.tvTime)?.text = "$length'"
    }

    private fun channels(on: Boolean) {
        AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(on)
        AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(on)
    }
}
