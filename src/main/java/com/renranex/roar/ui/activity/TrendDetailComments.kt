package com.renranex.roar.ui.activity

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.utils.DateUtils
import com.renranex.roar.utils.UserSession

/** Changes the post's comment count by delta, on the header and in the feeds. */
internal fun TrendDetailActivity.commentCountChanged(delta: Int) {
    val trend = viewModel.trendDataResult ?: return
    trend.commentCnt = maxOf(0, trend.commentCnt + delta)
    commentAdapter?.notifyItemChanged(0)
    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SEND_REFRESH_TREND_DATA, trend)
}

/** The comment just sent by this user, as the list shows it before a reload. */
internal fun TrendDetailActivity.myComment(text: String, type: Int) = CommentBean().apply {
    userId = UserSession.getUserId()
    nickname = UserSession.getUserInfo()?.nickname
    avatar = UserSession.getUserInfo()?.avatar
    comment = text
    time = DateUtils.currentTimeToString(7, "-")
    this.type = type
}
