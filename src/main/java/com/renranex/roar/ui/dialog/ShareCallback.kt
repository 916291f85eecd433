/*
 * Tells the user by toast whether the share worked; any code but SUCCESS counts as failed.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.wxapi.ShareResponse

/**
 * QQ's answer to a room share.
 */
object ShareCallback : unnamed.ShareCallback {
    override fun onComplete(result: ShareResponse) {
        ToastUtils.showToast(if (result.code == ShareResponse.SUCCESS) "分享成功" else "分享失败")
    }
}
