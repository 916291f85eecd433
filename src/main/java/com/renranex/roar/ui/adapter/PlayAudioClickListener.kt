package com.renranex.roar.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.TrendData

/**
 * Plays or stops the voice clip of a moment on a home page (VoiceClipClickListener), counted down
 * by the moments tab's adapter.
 */
internal class PlayAudioClickListener(
    private val adapter: TrendsAdapter,
    holder: BaseViewHolder,
    item: TrendData
) : VoiceClipClickListener(holder, item.voiceInfo?.voiceUrl, item.voiceInfo?.length ?: 0) {

    override fun anchor() {
        adapter.anchorView = holder.itemView
    }

    override fun startTimer(length: Int) = adapter.startTimer(length)

    override fun stopTimer() = adapter.stopTimer()
}
