package com.renranex.roar.ui.activity

import android.view.View
import com.lianlwl.erpang.R
import com.renranex.roar.entity.TrendData
import com.renranex.roar.utils.AudioPlayer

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
