package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.ToastUtils

/** The post is gone: the feeds drop it and the screen closes. */
internal class DeleteTagObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(deleted: Boolean) {
        if (!deleted) return
        ToastUtils.showToast("该动态已被删除")
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SEND_REFRESH_TREND_DATA, activity.viewModel.trendId)
        activity.finish()
    }
}
