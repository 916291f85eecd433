package com.renranex.roar.ui.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.DynamicData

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
