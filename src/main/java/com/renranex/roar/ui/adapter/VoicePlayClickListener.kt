package com.renranex.roar.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.DynamicData

/**
 * Plays or stops a feed row's voice clip (VoiceClipClickListener), counted down by the feed's
 * adapter.
 */
internal class VoicePlayClickListener(
    private val adapter: DynamicListAdapter,
    holder: BaseViewHolder,
    item: DynamicData
) : VoiceClipClickListener(holder, item.voiceInfo?.voiceUrl, item.voiceInfo?.length ?: 0) {

    override fun anchor() {
        adapter.rootView = holder.itemView
    }

    override fun startTimer(length: Int) = adapter.startTimer(length)

    override fun stopTimer() = adapter.stopTimer()
}
