/*
 * Result handler for WeChat shares started by ShareDlg: a response code of 1 shows a success
 * toast, and any other code shows a failure toast.
 */
package com.renranex.roar.ui.dialog;

import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.wxapi.ShareResponse;

import unnamed.ShareCallback;

class WeChatShareCallback implements ShareCallback {
    final ShareDlg shareDlg;

    WeChatShareCallback(ShareDlg shareDlg) {
        this.shareDlg = shareDlg;
    }

    @Override
    public void onComplete(ShareResponse result) {
        if (result.getCode() == 1) {
            ToastUtils.showToast("微信分享成功");
        } else {
            ToastUtils.showToast("微信分享失败");
        }
    }
}
