package com.renranex.roar.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client for BannerActivity. It forwards page titles to the action bar and routes every
 * file-chooser request to the activity's gallery picker.
 */
class BannerWebChromeClient extends WebChromeClient {
    final BannerActivity bannerActivity;

    BannerWebChromeClient(BannerActivity bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        // Empty titles are skipped, so the action bar keeps its previous title instead of going
        // blank.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.bannerActivity.getActionBarController().setTitle(str);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("Webview", "onShowFileChooser");
        // The multi-select callback is stored on the activity so the gallery result can be
        // delivered later. Returning true tells the WebView the app will answer this callback.
        this.bannerActivity.uploadMessageArray = valueCallback;
        this.bannerActivity.openGallery();
        return true;
    }

    /**
     * All three single-Uri overloads do the same thing: store the callback in uploadMessage and
     * open the gallery. Their extra string arguments are ignored.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        this.bannerActivity.uploadMessage = valueCallback;
        this.bannerActivity.openGallery();
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String str) {
        this.bannerActivity.uploadMessage = valueCallback;
        this.bannerActivity.openGallery();
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
        this.bannerActivity.uploadMessage = valueCallback;
        this.bannerActivity.openGallery();
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        // The VdsAgent calls bracket the super call so the analytics hooks see progress start and
        // end around it. Keep this order.
        VdsAgent.onProgressChangedStart(webView, i);
        super.onProgressChanged(webView, i);
        VdsAgent.onProgressChangedEnd(webView, i);
    }
}
