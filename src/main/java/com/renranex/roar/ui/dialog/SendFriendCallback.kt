package com.renranex.roar.ui.dialog

import com.renranex.roar.config.KeyConfig.ShareType
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.ShareUtil
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.wxapi.ShareResponse

/**
 * WeChat's answer to a room share: a success counts for the daily share task and is reported.
 */
object SendFriendCallback : unnamed.ShareCallback {
    override fun onComplete(result: ShareResponse) {
        if (result.code == ShareResponse.SUCCESS) {
            ToastUtils.showToast("微信分享成功")
            ShareUtil.shareSuccessGIOReport(if (ShareUtil.getShareType() == ShareType.WECHAT_FRIENDS) "朋友圈" else "微信")
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHARE_SUCCESS)
        } else {
            ToastUtils.showToast("微信分享失败")
        }
    }
}
