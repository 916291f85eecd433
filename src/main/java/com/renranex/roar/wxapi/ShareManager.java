/*
 * Maps a KeyConfig.ShareType to a new ShareApi for the activity. WECHAT and WECHAT_FRIENDS go to
 * WeChatShareApi, with the flag set for friends. Every other type goes to QQShareApi, which posts
 * to QQ空间 only for QZONE. A QQ share copies ShareInfoResult's fields into a Bundle and sends it
 * through a Tencent instance. QQShareListener then turns the SDK's answer into a ShareResponse for
 * the caller's ShareCallback.
 */
package com.renranex.roar.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renranex.roar.config.KeyConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import unnamed.ShareApi;
import unnamed.ShareCallback;
import unnamed.WeChatShareApi;

/**
 * Hands out the share client of each platform: WeChat (chat or moments) through its SDK, QQ and
 * QQ空间 through the QQ open SDK.
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public ShareApi getShareApi(KeyConfig.ShareType type, Activity activity) {
        switch (type) {
            case WECHAT:
                return new WeChatShareApi(activity, false);
            case WECHAT_FRIENDS:
                return new WeChatShareApi(activity, true);
            default:
                // Every non-WeChat type lands here, so a newly added ShareType shares to a QQ
                // friend unless it is handled above.
                return new QQShareApi(activity, type == KeyConfig.ShareType.QZONE);
        }
    }

    /**
     * Shares to a QQ friend or to QQ空间; the QQ app answers through an IUiListener.
     */
    private static class QQShareApi implements ShareApi {
        private final Activity activity;
        private final boolean qzone;

        QQShareApi(Activity activity, boolean qzone) {
            this.activity = activity;
            this.qzone = qzone;
        }

        @Override
        public void share(ShareInfoResult info, ShareCallback callback) {
            Bundle params = new Bundle();
            params.putString("title", info.getmShareTitle());
            params.putString("summary", info.getShareMessage());
            params.putString("targetUrl", info.getShareTargetUrl());
            params.putString("imageUrl", info.getShareImageUrl());
            params.putString("imageLocalUrl", info.getLoacalImagePath());
            // A Tencent instance is made for each share, bound to the sharing activity.
            Tencent tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", activity);
            QQShareListener listener = new QQShareListener(callback);
            if (qzone) {
                tencent.shareToQzone(activity, params, listener);
            } else {
                tencent.shareToQQ(activity, params, listener);
            }
        }
    }

    private static class QQShareListener implements IUiListener {
        private final ShareCallback callback;

        QQShareListener(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Object response) {
            // The response object is not inspected, so any completion is reported as SUCCESS with
            // no message.
            callback.onComplete(new ShareResponse(ShareResponse.SUCCESS, null));
        }

        @Override
        public void onError(UiError error) {
            // Only FAIL carries a message, taken from the SDK's error; CANCEL carries none.
            callback.onComplete(new ShareResponse(ShareResponse.FAIL, error.errorMessage));
        }

        @Override
        public void onCancel() {
            callback.onComplete(new ShareResponse(ShareResponse.CANCEL, null));
        }
    }
}
