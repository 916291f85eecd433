/*
 * Handles QQ's share result for ShareDlg. A success code toasts 分享成功 and reports the share,
 * labelled QQ空间 when the current share type is QZONE and QQ otherwise. Any other code toasts 分享失败.
 */
package com.renranex.roar.ui.dialog;

import com.renranex.roar.utils.ShareUtil;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.wxapi.ShareResponse;

import unnamed.ShareCallback;

/**
 * QQ's answer to a share of the share sheet.
 */
class TencentShareCallback implements ShareCallback {
    final ShareDlg shareDlg;

    TencentShareCallback(ShareDlg shareDlg) {
        this.shareDlg = shareDlg;
    }

    @Override
    public void onComplete(ShareResponse result) {
        if (result.getCode() == ShareResponse.SUCCESS) {
            ToastUtils.showToast("分享成功");
            ShareUtil.shareSuccessGIOReport(ShareUtil.getShareType() == com.renranex.roar.config.KeyConfig.ShareType.QZONE ? "QQ空间" : "QQ");
        } else {
            ToastUtils.showToast("分享失败");
        }
    }
}
