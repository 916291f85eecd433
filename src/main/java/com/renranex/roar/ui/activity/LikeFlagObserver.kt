/*
 * Brings the post's like state in line with the new value, redraws the post row at position 0, and
 * broadcasts the post to the feeds.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

internal class LikeFlagObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(isLike: Boolean) {
        val trend = activity.viewModel.trendDataResult ?: return
        if (trend.praised != isLike) {
            trend.praised = isLike
            // The count moves only on a real change and never drops below zero: a count of 0
            // followed by an unlike stays 0.
            trend.praiseCnt = maxOf(0, trend.praiseCnt + if (isLike) 1 else -1)
        }
        activity.commentAdapter?.notifyItemChanged(0)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SEND_REFRESH_TREND_DATA, trend)
    }
}
